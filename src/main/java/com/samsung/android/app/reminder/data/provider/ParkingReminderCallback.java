/*
 * Completion callback whose target object and behavior are chosen by an int type fixed at
 * construction.
 */
package com.samsung.android.app.reminder.data.provider;

import location.LocationCallback;

import java.util.concurrent.atomic.AtomicLong;

public final class ParkingReminderCallback implements com.samsung.android.app.reminder.model.repository.ActionCallback {
    public final int type;
    public final Object target;

    /**
     * Argument order is (target, type), which is the reverse of the field order.
     */
    public ParkingReminderCallback(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onComplete() {
        // type 0 expects an AtomicLong target. Any other value expects a LocationCallback, so a
        // mismatched pair throws ClassCastException.
        switch (this.type) {
            // Sets the AtomicLong to -1.
            case 0:
                ((AtomicLong) this.target).set(-1L);
                return;
            // Reports the failure to the LocationCallback as an Exception with a fixed message.
            default:
                ((LocationCallback) this.target).onError(new Exception("Fail to create new Full Parking Reminder"));
                return;
        }
    }
}
