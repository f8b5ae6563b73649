package com.samsung.android.app.calendar.commonlocationpicker;

/**
 * Holds a KakaoMapStrategy so it can be passed where a PresenterAware is expected.
 */
public final class PresenterWrapper implements PresenterAware {
    public final KakaoMapStrategy presenter;

    public PresenterWrapper(KakaoMapStrategy strategy) {
        this.presenter = strategy;
    }
}
