/*
 * ReminderListCallback that ignores the result list and always continues the share through
 * handler.proceed.
 */
package app.share2;

import app.permission.ReminderListCallback;

import java.util.ArrayList;

public final class LocationPermissionDeniedCallback implements ReminderListCallback {
    public final LocationShareHandler handler;

    public LocationPermissionDeniedCallback(LocationShareHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(ArrayList arrayList) {
        handler.proceed();
    }
}
