/*
 * When run, asks the held permission helper to request permissions; it keeps no state besides that
 * helper.
 */
package app.share;

import com.samsung.android.app.reminder.ui.share.CheckPermissionActivity;

import alarm.subscreen.PermissionRequestHelper;

public final class PermissionDismissTask implements Runnable {
    public final PermissionRequestHelper dismisser;

    public PermissionDismissTask(PermissionRequestHelper permissionRequester) {
        this.dismisser = permissionRequester;
    }

    @Override
    public final void run() {
        int stable = CheckPermissionActivity.STABLE;
        this.dismisser.requestPermissions();
    }
}
