package com.samsung.android.app.reminder.base.utils;

import android.os.Environment;

import java.io.File;

/**
 * The save guard of the add screen: a reminder (with its attached images) is written only while
 * the data partition still has room. AddViewImpl.saveReminder and ConfirmAddClickListener call it
 * before saving and show a toast instead when it fails.
 */
public final class StorageUtils {
    /** Free bytes the data partition must keep for a save to go ahead. */
    public static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    private StorageUtils() {
    }

    /**
     * True when the data partition has room for a save. A partition whose size cannot be read
     * (total space 0) does not block the save.
     */
    public static boolean hasEnoughSpace() {
        File dir = Environment.getDataDirectory();
        if (dir == null || dir.getTotalSpace() == 0L) {
            return true;
        }
        return dir.getUsableSpace() >= MIN_FREE_BYTES;
    }
}
