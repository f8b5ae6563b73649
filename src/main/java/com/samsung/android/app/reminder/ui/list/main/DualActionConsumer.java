/*
 * Consumer whose action is fixed by the mode given at construction. Mode 0 attaches a consumed
 * Bundle to an Intent, and any other mode posts a content change for a consumed reminder uuid.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Intent;
import android.os.Bundle;

import reminder.data.ReminderProvider;
import app.space.sync.ReminderLoadCallback;
import app.reminder.util.NetworkUtils;

import java.util.function.Consumer;

public final class DualActionConsumer implements Consumer {
    /**
     * Selects the branch in accept; the payload must be an Intent for 0 and a ReminderLoadCallback
     * for any other value.
     */
    public final int mode;
    public final Object payload;

    public DualActionConsumer(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        Object payload = this.payload;
        switch (mode) {
            // Stores the Bundle under the "mReminder" extra, replacing any earlier value for that
            // key.
            case 0:
                ((Intent) payload).putExtra("mReminder", (Bundle) obj);
                return;
            // Every nonzero mode, such as 1 or -1, lands here, and the consumed value must then be
            // a String uuid.
            default:
                ReminderLoadCallback reminderLoadCallback = (ReminderLoadCallback) payload;
                String uuid = (String) obj;
                // Sends a change notification for the reminder with this uuid, through the content
                // resolver of the callback source's context.
                NetworkUtils.notifyChangeWithUuid(reminderLoadCallback.owner.context.getContentResolver(), ReminderProvider.baseUri, uuid);
                return;
        }
    }
}
