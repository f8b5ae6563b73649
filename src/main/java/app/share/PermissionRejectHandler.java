/*
 * Handles refused permissions for the share screen. It logs the refused collection and finishes
 * the share activity, so the share flow stops whenever a required permission is denied.
 */
package app.share;

import android.app.Activity;

import app.log2.AppLogger;
import app.permission.PermissionRejectListener;

import com.samsung.android.app.reminder.ui.share.ShareActivity;

import java.util.Collection;

public final class PermissionRejectHandler implements PermissionRejectListener {
    public final ShareActivity activity;

    public PermissionRejectHandler(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void onRejected(Collection collection) {
        int stable = ShareActivity.STABLE;
        Activity activity = this.activity;
        activity.getClass();
        AppLogger.logInfo("ShareActivity", "reject required permissions " + collection);
        activity.finish();
    }
}
