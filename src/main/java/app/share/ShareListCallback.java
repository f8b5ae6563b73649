/*
 * Passes the result list unchanged to the share activity's onPermissionGranted.
 */
package app.share;

import app.permission.ReminderListCallback;

import com.samsung.android.app.reminder.ui.share.ShareActivity;

import java.util.ArrayList;

public final class ShareListCallback implements ReminderListCallback {
    public final ShareActivity activity;

    public ShareListCallback(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void onResult(ArrayList arrayList) {
        this.activity.onPermissionGranted(arrayList);
    }
}
