/*
 * Handles sync notification intents on the IntentService worker thread. After it requires a
 * nonzero type and a non-empty ids array, it logs the type. Only type 4 has an effect: it opens
 * the app's settings activity with from_sync_block_gdpr set to true. Other types stop after the
 * log.
 */
package com.samsung.android.app.reminder.ui.notification;

import app.util4.IntLog;

import app.log2.Logger2;

import android.app.IntentService;
import android.content.Intent;

public class SyncNotificationService
        extends IntentService {

    public SyncNotificationService() {
        super("SyncNotificationService");
    }

    @Override
    public final void onHandleIntent(Intent paramIntent) {
        Logger2.logDebug("SyncNotificationService", "onHandleIntent");
        if (paramIntent != null) {
            int type = paramIntent.getIntExtra("type", 0);
            // A missing extra reads as 0, so 0 means no type was sent.
            if (type == 0) {
                Logger2.logError("SyncNotificationService", "onHandleIntent - type is null, do nothing");
                return;
            }
            int[] ids = paramIntent.getIntArrayExtra("ids");
            if (ids == null || ids.length <= 0) {
                Logger2.logError("SyncNotificationService", "onHandleIntent - id is null, do nothing");
                return;
            }
            IntLog.logInt(type, "onHandleIntent - type ", "SyncNotificationService");
            if (type == 4) {
                Logger2.logDebug("SyncNotificationService", "SYNC_NOTIFICATION_TYPE_GDPR_BLOCK");
                Intent settingsIntent = new Intent();
                // The settings activity is addressed by this package and its class name.
                settingsIntent.setClassName(getPackageName(), "com.samsung.android.app.reminder.ui.settings.SettingsActivity");
                settingsIntent.putExtra("from_sync_block_gdpr", true);
                settingsIntent.setFlags(268992512);
                startActivity(settingsIntent);
            }
        }
    }

}
