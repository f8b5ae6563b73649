/*
 * Auth callback for a re-login check. On failure it either clears the stored account data or marks
 * that sign-in is required again, depending on the exception. On success it resets the re-check
 * preference, starts a sync, and hides the sign-in-again notice.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;

import app.sync.GarroVoManager2;
import app.sync.GarroVoUtils;
import app.log2.Logger2;
import app.entry.EntryPointLocator;
import app.list.NoticeListItem;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;

public final class ReLoginCallback implements AuthHelper.AuthCallback {
    public final Context context;

    public ReLoginCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFailed(Exception e) {
        Logger2.logError("MainListActivity", "checkReLogin onFailed");
        // Failures that need no re-login are only logged. A failure that also needs logout wipes
        // the data instead of setting the flag.
        if (AuthHelper.needReLogin(e)) {
            if (AuthHelper.needLogout(e)) {
                GarroVoManager2.clearGarroVoData(this.context);
            } else {
                EntryPointLocator.setSignInAgainRequired(this.context, true);
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        String token = (String) result;
        Context applicationContext = this.context;
        // The preference is reset before the sync starts, and apply() writes it asynchronously.
        GarroVoUtils.getCommonPreferences(applicationContext)
                .edit()
                .putBoolean("graph_sign_in_again_check", false)
                .apply();

        new GarroVoManager2(applicationContext).startSync(false);
        EntryPointLocator.setSignInAgainRequired(applicationContext, false);
        // Notice code 10 is the same key that SignInAgainCallback hides, so both success paths
        // clear the same notice.
        EntryPointLocator.setNoticeVisible(applicationContext, NoticeListItem.keyForCode(10), false);
    }
}
