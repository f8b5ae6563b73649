/*
 * Result contract for connecting a session: success or failure, with no data.
 */
package com.samsung.android.app.reminder.base.groupshare;

public interface SessionCallback {
    void onSuccess();

    void onFailure();
}
