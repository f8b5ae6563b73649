/*
 * Clears suggestion notifications on the IntentService worker thread. An intent with a nonzero
 * type and a non-empty ids array has every listed id cancelled. Types 1 and 2 only add a debug log
 * first, and any other nonzero type is cancelled the same way. A null intent does nothing, and a
 * missing type or ids only logs an error.
 */
package com.samsung.android.app.reminder.ui.notification;

import app.log2.Logger2;

import android.app.IntentService;
import android.content.Intent;

import com.samsung.android.app.reminder.base.utils.NotificationUtils;

public class SuggestNotificationService
        extends IntentService {

    public SuggestNotificationService() {
        super("SuggestNotificationService");
    }

    @Override
    public final void onHandleIntent(Intent paramIntent) {
        Logger2.logDebug("SuggestNotificationService", "onHandleIntent");
        if (paramIntent != null) {
            int index = 0;
            int type = paramIntent.getIntExtra("type", 0);
            // A missing extra reads as 0, so 0 means no type was sent.
            if (type == 0) {
                Logger2.logError("SuggestNotificationService", "onHandleIntent - type is null, do nothing");
                return;
            }
            int[] ids = paramIntent.getIntArrayExtra("ids");
            if (ids == null || ids.length <= 0) {
                Logger2.logError("SuggestNotificationService", "onHandleIntent - id is null, do nothing");
                return;
            }
            if (type != 1) {
                if (type == 2) {
                    Logger2.logDebug("SuggestNotificationService", "onHandleIntent - call cancel");
                }
            } else {
                Logger2.logDebug("SuggestNotificationService", "onHandleIntent - call make");
            }
            int length = ids.length;
            for (; index < length; index++) {
                // Every entry is passed on, including -1, since the ids are not filtered here.
                NotificationUtils.cancelNotificationsByIds(this, ids[index]);
            }
        }
    }

}
