/*
 * Once sign-in succeeds, asks AuthHelper to acquire a token for the given activity, with a
 * SignInAgainCallback that receives the result.
 */
package com.samsung.android.app.reminder.ui.list.main;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;

import app.log2.AppLogger;

public final class SignInAgainSuccessCallback implements AuthHelper.AuthInitSuccessCallback {
    public final BaseMainListFragment presenter;
    public final FragmentActivity fragmentActivity;

    public SignInAgainSuccessCallback(BaseMainListFragment baseMainListFragment, FragmentActivity fragmentActivity) {
        this.presenter = baseMainListFragment;
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public final void onSuccess() {
        BaseMainListFragment baseMainListFragment = this.presenter;
        FragmentActivity fragmentActivity = this.fragmentActivity;
        // Any exception from getting the helper or starting the request is caught and logged here,
        // so it never reaches the caller of onSuccess, and no token request is made.
        try {
            AuthHelper.getInstance(fragmentActivity).acquireToken(fragmentActivity, new SignInAgainCallback(baseMainListFragment, fragmentActivity));
        } catch (Exception e) {
            AppLogger.logError("BaseMainListFragmentImpl", "signInAgainToDoAccount Exception on signInAgain : " + e.getMessage());
        }
    }
}
