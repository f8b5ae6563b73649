/*
 * Rejection listener for the location permission requests. If fine location is granted anyway, the
 * share continues through handler.proceed; otherwise the not-granted permissions go to
 * handler.errorCallback.
 */
package app.share2;

import app.permission.PermissionRejectListener;

import com.samsung.android.app.reminder.ui.share.ShareActivity;

import java.util.Collection;

public final class FineLocationPermissionCallback implements PermissionRejectListener {
    public final LocationShareHandler handler;

    public FineLocationPermissionCallback(LocationShareHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onRejected(Collection notGranted) {
        final ShareActivity activity = handler.activity;
        // 0 is PackageManager.PERMISSION_GRANTED, so a refusal of background location alone still
        // proceeds while fine location is held.
        if (activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
            handler.proceed();
        } else {
            handler.errorCallback.onRejected(notGranted);
        }
    }
}
