/*
 * Sends a GraphPrivateApi profile completion, its result cast to String and its error text, to the
 * profile logger.
 */
package com.samsung.android.app.reminder.data.sync.graph;

public final class ProfileCompletionCallback
        implements GraphPrivateApi.Callback {
    @Override
    public final void completed(Object obj, String error) {
        AuthHelper.CallProfileRunnable.logProfileCompleted((String) obj, error);
    }
}
