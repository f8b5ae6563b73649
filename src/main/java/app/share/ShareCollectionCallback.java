/*
 * Passes the refused permission collection straight to the share activity's onPermissionRejected,
 * leaving the activity to decide how to react.
 */
package app.share;

import app.permission.PermissionRejectListener;

import com.samsung.android.app.reminder.ui.share.ShareActivity;

import java.util.Collection;

public final class ShareCollectionCallback implements PermissionRejectListener {
    public final ShareActivity activity;

    public ShareCollectionCallback(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    public final void onRejected(Collection collection) {
        this.activity.onPermissionRejected(collection);
    }
}
