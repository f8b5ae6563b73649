/*
 * Auth callback for signing in again. Failures are only logged. Success records the account as a
 * pending sync request with the current time, clears the sign-in-again preference and notice, and
 * makes the presenter check tips again.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;

import app.sync.SyncGlobals;
import app.log2.Logger2;
import app.entry.EntryPointLocator;
import app.list.NoticeListItem;

public final class SignInAgainCallback implements AuthHelper.AuthCallback {
    public final BaseMainListFragment fragment;
    public final FragmentActivity activity;

    public SignInAgainCallback(BaseMainListFragment fragmentHost, FragmentActivity host) {
        this.fragment = fragmentHost;
        this.activity = host;
    }

    @Override
    public void onFailed(Exception exc) {
        Logger2.logError("BaseMainListFragmentImpl", "signInAgainToDoAccount Failed to acquire Token : " + exc.getMessage());
    }

    @Override
    public void onSuccess(Object result) {
        String accountName = (String) result;
        Logger2.logDebug("BaseMainListFragmentImpl", "signInAgainToDoAccount success");
        // These values go into static SyncGlobals fields, so they outlive this callback and the
        // fragment.
        SyncGlobals.pendingRequest.set(accountName);
        SyncGlobals.lastRunTime = System.currentTimeMillis();
        Context context = this.fragment.getContext();
        // A detached fragment has no context, so the preference and notice updates are skipped.
        // The tip check below still runs and dereferences the presenter.
        if (context != null) {
            // This writes to the "common" preferences file in private mode, the same file and key
            // that SignInCallback reads.
            this.activity.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("graph_sign_in_again_check", false).apply();
            EntryPointLocator.setSignInAgainRequired(context, false);
            EntryPointLocator.setNoticeVisible(context, NoticeListItem.keyForCode(10), false);
        }
        this.fragment.presenter.checkTips(true);
    }
}
