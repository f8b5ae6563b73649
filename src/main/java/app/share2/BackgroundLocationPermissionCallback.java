/*
 * Runs after the fine-location request reports a result and then asks for background location. A
 * result from that request continues the share through handler.proceed, while a rejection goes to
 * FineLocationPermissionCallback, which still proceeds if fine location is granted.
 */
package app.share2;

import alarm.subscreen.PermissionRequestHelper;

import app.permission.PermissionRequester;
import app.permission.ReminderListCallback;

import com.samsung.android.app.reminder.ui.share.ShareActivity;

import java.util.ArrayList;

public final class BackgroundLocationPermissionCallback implements ReminderListCallback {
    public final LocationShareHandler handler;
    public final ShareActivity activity;

    public BackgroundLocationPermissionCallback(LocationShareHandler handler, ShareActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList arrayList) {
        PermissionRequestHelper requester = PermissionRequester.create(activity);
        requester.addPendingPermission("android.permission.ACCESS_BACKGROUND_LOCATION");

        LocationPermissionDeniedCallback deniedCallback = new LocationPermissionDeniedCallback(handler);
        PermissionRequester target = (PermissionRequester) requester.target;
        target.resultCallback = deniedCallback;
        FineLocationPermissionCallback fineLocationCallback = new FineLocationPermissionCallback(handler);
        target.requestListener = fineLocationCallback;
        // Both callbacks and the flag are set on the target before requestPermissions is called,
        // the same order that LocationShareHandler.handle uses.
        target.finished = true;

        requester.requestPermissions();
    }
}
