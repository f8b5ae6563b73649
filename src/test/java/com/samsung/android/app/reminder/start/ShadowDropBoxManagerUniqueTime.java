package com.samsung.android.app.reminder.start;

import android.os.DropBoxManager;

import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDropBoxManager;

/**
 * Host stand-in: Robolectric's DropBoxManager keys its entries by the millisecond and throws on a
 * second entry in the same one; the alarm code (ReminderUtils3.addDropBoxEntry) logs several per
 * millisecond, as a phone's drop box accepts. Each entry here takes the next free millisecond.
 */
@Implements(DropBoxManager.class)
public class ShadowDropBoxManagerUniqueTime extends ShadowDropBoxManager {
    private static long last;

    @Implementation
    @Override
    protected void addText(String tag, String data) {
        long time;
        synchronized (ShadowDropBoxManagerUniqueTime.class) {
            time = Math.max(System.currentTimeMillis(), last + 1);
            last = time;
        }
        addData(tag, time, data.getBytes(StandardCharsets.UTF_8));
    }
}
