/*
 * Turns FCM push messages into sync requests. A message whose push_type is GRAPH starts a sync
 * through GarroVoManager2 and ends there. Any other message has its "data" entry parsed as JSON,
 * and the cidList string inside is split on commas into ids. The gts and ext flags record whether
 * each of two fixed ids appears. They are passed, with SCloudSyncServiceHelper's requestStartSync,
 * to the helper built by CloudRPCSettingHelperFactory. Any exception raised while parsing or
 * requesting the sync is caught and printed.
 */
package com.samsung.android.app.reminder.data.sync.receiver

import android.text.TextUtils
import app.cloudsync.CloudRPCSettingHelperFactory
import com.google.firebase.messaging.RemoteMessage
import com.samsung.android.app.reminder.data.sync.SCloudSyncServiceHelper
import app.sync.GarroVoManager2
import app.log2.Logger2
import app.util4.IntLog
import org.json.JSONObject
import app.push2.SmpMessagingService

/**
 * FCMService of Reminder app.
 */
class ReminderSmpFcmService : SmpMessagingService() {
    /**
     * Always false, so marketing display is off whatever the extra value is.
     */
    override fun isMarketingDisplayEnabled(extraValue: String?): Boolean {
        return false
    }

    override fun messageReceived(remoteMessage: RemoteMessage?) {
        Logger2.logInfo(TAG, "ReminderSmpFcmService ")
        // A null message or one with an empty data map does nothing beyond the log line above.
        if (remoteMessage != null && !remoteMessage.data.isEmpty()) {
            val data = remoteMessage.data
            IntLog.logInt(data.size, "messageReceived : ", TAG)
            // The return keeps a graph push from also reaching the cidList handling and
            // requestSync.
            if (data.containsKey("push_type") && "GRAPH" == data["push_type"]) {
                Logger2.logInfo(TAG, "ReminderSmpSppReceiver graph Push()")
                GarroVoManager2(applicationContext).startSync(false)
                return
            }
            val cid = data["data"]
            try {
                // A missing "data" entry makes json and appData null, so the isEmpty check below
                // skips everything; malformed JSON throws and is caught at the end.
                val json = if (cid != null) JSONObject(cid) else null
                val appData = json?.optString("cidList", "")
                if (!TextUtils.isEmpty(appData)) {
                    // Comma separated list of changed collection ids, trailing empty entries dropped
                    val array: Array<String>? =
                        appData?.split(Regex(","), 0)?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                    // Example: cidList "a,kRDlpo6Brb," gives ["a", "kRDlpo6Brb"], so gts ends true
                    // and ext false; requestSync runs for any non-empty list, even when both flags
                    // stay false.
                    if (array != null && array.isNotEmpty()) {
                        var ext: Boolean = false
                        var gts: Boolean = false
                        val iterator: Iterator<*> = array.iterator()
                        while (iterator.hasNext()) {
                            val element: String = iterator.next() as String
                            // The flags are OR-accumulated, so one exact match anywhere in the
                            // list keeps a flag true and duplicates change nothing.
                            gts = gts || "kRDlpo6Brb" == element
                            ext = ext || "rMqDr2v4vc" == element

                        }
                        Logger2.logInfo(
                            TAG,
                            "ReminderSmpSppReceiver requestStartSync()"
                        )
                        SCloudSyncServiceHelper.getInstance(applicationContext).let { instance ->

                            CloudRPCSettingHelperFactory.createHelper(applicationContext)
                                .requestSync(false, gts, ext, instance::requestStartSync)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        private const val TAG: String = "Sync-ReminderSmpFcmService"
    }
}
