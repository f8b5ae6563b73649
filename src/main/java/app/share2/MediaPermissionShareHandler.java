/*
 * Share handler that requests READ_MEDIA_IMAGES and ACCESS_MEDIA_LOCATION together. It wires the
 * caller's result callback and rejection listener straight into the PermissionRequester, so the
 * share continues or fails from the outcome of the permission request.
 */
package app.share2;

import alarm.subscreen.PermissionRequestHelper;

import android.content.Intent;

import app.permission.PermissionRequester;

import app.share.ShareCollectionCallback;
import app.share.ShareListCallback;

import com.samsung.android.app.reminder.ui.share.ShareActivity;

public final class MediaPermissionShareHandler implements ShareHandler {
    @Override
    public boolean handle(Intent intent, ShareActivity context, ShareListCallback callback, ShareCollectionCallback errorCallback) {
        PermissionRequestHelper requester = PermissionRequester.create(context);
        PermissionRequester target = (PermissionRequester) requester.target;
        // The caller's callbacks are used as they are, with no extra step between the permission
        // result and the share.
        target.resultCallback = callback;
        target.requestListener = errorCallback;
        target.finished = true;
        requester.addPendingPermission("android.permission.READ_MEDIA_IMAGES");
        requester.addPendingPermission("android.permission.ACCESS_MEDIA_LOCATION");
        requester.requestPermissions();
        // Returns true immediately; the real outcome arrives later through the callbacks.
        return true;
    }
}
