package com.samsung.android.app.calendar.commonlocationpicker;

import android.content.Context;

import com.samsung.android.app.calendar.secret.locationpicker.CredentialType;

import java.util.function.Consumer;

/**
 * The mode picks the behaviour: 0 loads the fragment's map key of the stored credential type with
 * the context it is given (WebViewFragment.loadKakaoKey hands it the fragment's context).
 */
public final class InitKeyAction implements Consumer {
    public final int mode;
    public final CredentialType credentialType;
    public final WebViewFragment fragment;

    public InitKeyAction(int mode, CredentialType credentialType, WebViewFragment fragment) {
        this.mode = mode;
        this.credentialType = credentialType;
        this.fragment = fragment;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        if (mode == 0) {
            fragment.initKey(credentialType, (Context) obj);
        }
    }
}
