/*
 * Builds a sync-request log line by joining the two labels with the two flags in order, and logs
 * it at info level.
 */
package com.samsung.android.app.reminder.data.sync;

import app.log2.Logger2;

public abstract class SyncLog {

  public static void logSyncRequest(String str, boolean syncReminder, String str2,
      boolean syncCategory, String tag) {
    Logger2.logInfo(tag,
        new StringBuilder(str).append(syncReminder).append(str2).append(syncCategory)
            .toString());
  }

}
