/*
 * Consumer whose mode is set at construction and fixes the types of the target, the payload and
 * each item. Mode 0 calls initKey on a WebViewFragment with the CredentialType payload and the
 * given Context. Any other mode works on a ReminderCacheStore with an AtomicBoolean payload. Each
 * reminder with item status 0 is copied, the copy gets status 1 and is stored in the store's
 * active collection under the original's uuid, and the flag is set.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.content.Context;

import com.samsung.android.app.calendar.secret.locationpicker.CredentialType;
import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils;
import com.samsung.android.app.reminder.model.type.Reminder;

import app.model.ReminderCacheStore;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class ReminderStatusConsumer implements Consumer {
    public final int mode;
    public final Object target;
    public final Serializable payload;

    public ReminderStatusConsumer(int mode, Serializable serializable, Object target) {
        this.mode = mode;
        this.target = target;
        this.payload = serializable;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                ((WebViewFragment) this.target).initKey((CredentialType) this.payload, (Context) obj);
                return;
            default:
                ReminderCacheStore store = (ReminderCacheStore) this.target;
                AtomicBoolean isModified = (AtomicBoolean) this.payload;
                Reminder reminder = (Reminder) obj;
                // Only reminders with status 0 are handled; all other statuses are ignored. The
                // original reminder is left unchanged, because only the copy's status is set. For
                // example, items with statuses 0, 1, 0 store two copies, both with status 1, and
                // the flag is true after the first.
                if (reminder.getItemStatus() == 0) {
                    Reminder copyReminder = ReminderCopyUtils.copyReminder(reminder);
                    copyReminder.setItemStatus(1);
                    store.active.put(reminder.getUuid(), copyReminder);
                    // The flag only moves from false to true and is never reset here. Callers can
                    // read it after the pass to learn whether any copy was stored.
                    if (!isModified.get()) {
                        isModified.set(true);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
