/*
 * Receives the map page's ready signal for a KakaoMapStrategy. onMapReady hides the soft keyboard
 * for the focused view, then reports mapReady to the strategy's callback. It runs on the main
 * thread because handleReady posts it there.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.strategy;

import android.app.Activity;
import android.content.Context;

import com.samsung.android.app.calendar.commonlocationpicker.location.LocationMapFragment$2;

import sync.GearSyncManager;

// Notified by WebViewFragment once the map page reports that it is ready.
public final class KakaoMapStrategy$1 {
    public final KakaoMapStrategy strategy;

    public KakaoMapStrategy$1(KakaoMapStrategy kakaoMapStrategy) {
        this.strategy = kakaoMapStrategy;
    }

    public final void onMapReady() {
        Context context;
        KakaoMapStrategy kakaoMapStrategy;
        kakaoMapStrategy = this.strategy;
        context = kakaoMapStrategy.mContext;
        // mContext must be an Activity for this cast.
        GearSyncManager.hideKeyboard(context, ((Activity) context).getCurrentFocus());
        ((LocationMapFragment$2) kakaoMapStrategy.mCallBack).mapReady();
    }
}
