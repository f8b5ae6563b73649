package com.samsung.android.app.calendar.commonlocationpicker.location.strategy;

// Listener handed to WebViewFragment; the JavaScript callbacks reach the strategy through it.
public final class KakaoMapStrategy$2 {
    /**
     * The bridge writes mLastCameraPosition and reads mCallBack through this field.
     */
    public final KakaoMapStrategy strategy;

    public KakaoMapStrategy$2(KakaoMapStrategy kakaoMapStrategy) {
        this.strategy = kakaoMapStrategy;
    }
}
