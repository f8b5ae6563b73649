/*
 * Hides the soft keyboard for a WebViewFragment and then reports map readiness to a listener held
 * by a KakaoMapStrategy. It runs as a MainThreadCallback, so whatever posts it decides which
 * thread calls invoke. The fragment supplies the context and current focus, and the strategy
 * supplies a reference to the listener.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.ref.Reference;

import app.annotations2.ActivityHelper;

public final class HideKeyboardAction implements MainThreadCallback {
    public final WebViewFragment view;
    public final KakaoMapStrategy presenter;

    public HideKeyboardAction(WebViewFragment webViewFragment, KakaoMapStrategy kakaoMapStrategy) {
        this.view = webViewFragment;
        this.presenter = kakaoMapStrategy;
    }

    @Override
    public final void invoke() {
        WebViewFragment webViewFragment = this.view;
        Context context = webViewFragment.getContext();
        Activity activity;
        // The context is read a second time only to find out whether it is an Activity, which is
        // needed to look up the focused view.
        Context context2 = webViewFragment.getContext();
        if (context2 instanceof Activity) {
            activity = (Activity) context2;
        } else {
            activity = null;
        }
        // When the context is not an Activity, null is passed as the view, so the hide call gets
        // no focused view to work from.
        ActivityHelper.hideSoftInputFromView(context, activity != null ? activity.getCurrentFocus() : null);
        // Either the reference or its referent may be missing, so onMapReady runs only when both
        // are present; otherwise the keyboard is still hidden and nothing else happens.
        Reference stateReference = presenter.getMapCallbackRef();
        if (stateReference != null) {
            // The referent is cast to LocationListener, so a stored object of any other type
            // throws ClassCastException.
            LocationListener commonLocationState = (LocationListener) stateReference.get();
            if (commonLocationState != null) {
                commonLocationState.onMapReady();
            }
        }
    }
}
