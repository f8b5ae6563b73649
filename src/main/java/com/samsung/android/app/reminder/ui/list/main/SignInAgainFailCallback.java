/*
 * Failure callback for the repeated account sign-in; it only logs the exception message as an
 * error, and a null message prints as "null".
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.data.sync.graph.AuthHelper;

import app.log2.AppLogger;

public final class SignInAgainFailCallback implements AuthHelper.AuthInitFailCallback {
    @Override
    public final void onFailed(Exception exc) {
        AppLogger.logError("BaseMainListFragmentImpl", "signInAgainToDoAccount singleAccountApp failed : " + exc.getMessage());
    }
}
