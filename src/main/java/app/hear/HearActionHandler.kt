/*
 * Handles an action sent with an Intent by decoding a JSON payload from the "request_model_json"
 * extra. Only a dismiss action goes further. For that, it collects reminder uuids in two ways:
 * those listed directly in the payload, and those found by looking up each notification tag's
 * reminder id in the database with a blocking query. The merged, de-duplicated list is used first
 * to cancel notifications and then to update the alarm repository.
 */
package app.hear

import androidx.room.util.performBlocking
import android.content.Context
import android.content.Intent
import app.space.sync.ReminderRemoteDataSource
import app.log2.Logger2
import app.model.serial.NotificationPayload
import repositories.RepositoryProvider
import app.reminder.calllog.LogUtils
import app.reminder.dispatch2.LogHelper
import repository.ReminderRepository
import app.model.SyncRepository
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.room.dao.ReminderUuidById
import com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
import kotlinx.serialization.json.Json

object HearActionHandler {
    @JvmStatic
    fun handleAction(context: Context, intent: Intent) {
        // The decoder is lenient and ignores unknown keys, so a payload with extra fields still
        // decodes.
        val json = Json {
            ignoreUnknownKeys = true
            allowStructuredMapKeys = true
            isLenient = true
        }
        val stringExtra = intent.getStringExtra("request_model_json")
        // When the extra is missing, handling ends with a warning and nothing is cancelled.
        if (stringExtra == null) {
            Logger2.logWarn("HearActionHandler", "jsonString is null")
            return
        }
        val payload = json.decodeFromString(NotificationPayload.Companion.serializer(), stringExtra) as NotificationPayload
        val action = payload.label
        val uuids = payload.items
        val notifications = payload.extras
        Logger2.logInfo("HearActionHandler", "[handleAction] $action")
        // Any label other than "action_dismiss" returns right after the log line above.
        if (action != "action_dismiss") {
            return
        }
        val reminderRepository = RepositoryProvider.provideReminderRepository(context)
        val syncRepository = RepositoryProvider.provideSyncRepository(context)
        LogHelper.logWithValues("[dismiss] uuids: ", ", notifications: ", "HearRepository", uuids.size, notifications.size)
        val reminderUuids = ArrayList<String>()
        for (notification in notifications) {
            val tag = notification.tag
            // Tags look like "[<reminderId>]"
            var reminderId = -1
            // A tag of "[42]" yields 42. A null tag, a tag shorter than three characters such as
            // "[]", or a non-numeric body such as "[ab]" leaves reminderId at -1.
            if (tag != null && tag.length >= 3 && tag.startsWith("[") && tag.endsWith("]")) {
                try {
                    reminderId = Integer.parseInt(tag.substring(1, tag.length - 1))
                } catch (e: NumberFormatException) {
                    Logger2.logError("NotificationUtils", "[getReminderIdFromTag] e: $tag")
                }
            }
            // The lookup runs synchronously on the database reached through the sync repository's
            // data source, so the caller's thread waits once per notification. A null result is
            // skipped.
            val uuid = performBlocking(
                (((syncRepository as SyncRepository).dataSource as ReminderRemoteDataSource).localJobStore as ReminderDaoImpl).db,
                true,
                false,
                ReminderUuidById(reminderId)
            ) as String?
            if (uuid != null) {
                reminderUuids.add(uuid)
            }
        }
        // Tag-derived uuids come first and distinct keeps first occurrences, e.g. [a, b] + [b, c]
        // gives [a, b, c].
        val uuidsToDismiss = (reminderUuids + uuids).distinct().toMutableList()
        for (uuid in uuidsToDismiss) {
            LogUtils.logMessage("[dismiss] uuid: ", uuid, "HearRepository")
        }
        // The same list drives both the notification cancel and the repository update, in that
        // order.
        NotificationUtils.cancelNotificationsByUuid(context, uuidsToDismiss)
        (reminderRepository as ReminderRepository).updateAlarmRepo(uuidsToDismiss)
    }
}
