/*
 * When run, ends a permission-check activity as refused. It reports a false result through
 * finishWithResult and then finishes the activity, so the result call always comes before finish.
 */
package app.share;

import com.samsung.android.app.reminder.ui.share.CheckPermissionActivity;

public final class PermissionFinishTask implements Runnable {
    public final CheckPermissionActivity activity;

    public PermissionFinishTask(CheckPermissionActivity checkPermissionActivity) {
        this.activity = checkPermissionActivity;
    }

    @Override
    public final void run() {
        int stable = CheckPermissionActivity.STABLE;
        CheckPermissionActivity checkPermissionActivity = this.activity;
        checkPermissionActivity.finishWithResult(false);
        checkPermissionActivity.finish();
    }
}
