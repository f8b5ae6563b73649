/*
 * Runs once per locally saved reminder during a group share sync. For a newly received item it may
 * broadcast a group notification that names the user who added or changed it, and then it
 * decrements the shared RequestCounter. Whichever callback then reads a count of 0 sends the
 * result message for the whole request, preceded by an accept-invitation summary broadcast when
 * that flag is set. The reminders list, repository and reminderCounter are used only by that
 * completing callback.
 */
package app.groupshare

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.samsung.android.app.reminder.data.groupshare.GroupShareService
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.room.dao.PresetIndexLists
import com.samsung.android.sdk.mobileservice.social.share.SharedItemWithUriList
import kotlin.jvm.internal.Ref
import app.log2.AppLogger
import repository.ReminderRepository
import app.space.sync.ReminderLocalDataSource

class SaveReminderCallback(
    val service: GroupShareService,
    val isUpdate: Boolean,
    val isNotifiable: Boolean,
    val reminder: Reminder,
    val userNamesByUuid: HashMap<String?, String?>,
    val otherUserNamesByUuid: HashMap<String, String>,
    val isAcceptInvitation: Boolean,
    val context: Context,
    val reminders: List<*>,
    val sharedItem: SharedItemWithUriList?,
    val repository: ListenerMarker?,
    val requestCode: Int,
    val requestFlags: Int,
    val requestExtras: Bundle?,
    val reminderCounter: Ref.IntRef
) : ReminderCallback {

    override fun onReminder(reminder: Reminder) {
        // info supplies both the group key and the label for either broadcast below.
        val info = service.groupShareInfo
        // Per-item notifications go out only for new, notifiable items outside an invitation
        // acceptance, and they use the captured reminder rather than the saved one passed in.
        if (!isUpdate && isNotifiable && !isAcceptInvitation) {
            val uuid = this.reminder.uuid
            val intent = Intent()
            intent.setAction("com.samsung.android.app.reminder.ACTION.SHOW_GROUP_NOTIFICATION")
            intent.putExtra("group_reminder_uuid", uuid)
            intent.putExtra("group_reminder_title", this.reminder.title)
            val key = info.key
            // Keys containing FMLY use a fixed string resource as the group name instead of the
            // group's label.
            if (key != null && key.contains("FMLY", ignoreCase = false)) {
                intent.putExtra("group_reminder_group_name", service.applicationContext.getString(2131953724))
            } else {
                intent.putExtra("group_reminder_group_name", info.label)
            }
            intent.setComponent(ComponentName(service.applicationContext, "com.samsung.android.app.reminder.ui.eventreceiver.ReminderReceiver"))
            // The two uuid maps choose the notification type and the user name; userNamesByUuid is
            // checked first, and a uuid found in neither map sends no broadcast.
            if (userNamesByUuid.keys.contains(uuid)) {
                intent.putExtra("group_reminder_type", 2147483642)
                intent.putExtra("group_reminder_user_name", userNamesByUuid[uuid])
                service.applicationContext.sendBroadcast(intent)
            } else if (otherUserNamesByUuid.keys.contains(uuid)) {
                intent.putExtra("group_reminder_type", 2147483643)
                intent.putExtra("group_reminder_user_name", otherUserNamesByUuid[uuid])
                service.applicationContext.sendBroadcast(intent)
            }
        }
        RequestCounter.decrementCount()
        AppLogger.logDebug("Group-GroupShareService", "saveLocalReminders uuid:" + reminder.uuid)
        // getCount returns 1 while needAddCount is positive, so completion waits even after
        // requestCount reaches 0.
        if (RequestCounter.getCount() == 0) {
            val count = reminders.size
            // Completion requires non-null sharedItem and repository, which are dereferenced only
            // here.
            val spaceId = sharedItem!!.spaceId
            val repository = this.repository!!
            val label = info.label
            if (isAcceptInvitation) {
                var key = info.key
                if (key == null) {
                    key = ""
                }
                // Removes the pending flag whose preference name is the fixed prefix followed by
                // the key, which is empty when the key is null.
                context.getSharedPreferences("common", Context.MODE_PRIVATE).edit().remove("key_group_reminder_accept_invitation_need_to_notification" + key).apply()
                val reminderLocalDataSource = (repository as ReminderRepository).dataSource
                // An empty spaceId counts all local reminders; any other spaceId counts only the
                // reminders in that space.
                val v: Long = if (spaceId == "") {
                    (reminderLocalDataSource as ReminderLocalDataSource).reminderCount
                } else {
                    (reminderLocalDataSource as ReminderLocalDataSource).countDao.countReminders(spaceId, PresetIndexLists.singleIndexList)
                }
                val intent2 = Intent()
                intent2.setAction("com.samsung.android.app.reminder.ACTION.SHOW_GROUP_NOTIFICATION_ACCEPT_INVITATION")
                // The broadcast count is the number of received reminders minus the local count,
                // clamped above at Int.MAX_VALUE; for example, 12 received and 5 local gives 7.
                val l = count - v
                if (l > 2147483647L) {
                    intent2.putExtra("reminderCount", Int.MAX_VALUE)
                } else {
                    intent2.putExtra("reminderCount", l.toInt())
                }
                // Unlike the per-item path, keys containing FMLY send no group name at all here.
                if (!key.contains("FMLY", ignoreCase = false)) {
                    intent2.putExtra("group_reminder_group_name", label)
                }
                intent2.putExtra("group_reminder_space_id", spaceId)
                intent2.setComponent(ComponentName(service.applicationContext, "com.samsung.android.app.reminder.ui.eventreceiver.ReminderReceiver"))
                service.applicationContext.sendBroadcast(intent2)
            }
            // The result message is sent for every completed request, whether or not it is an
            // invitation, and notifyDataChanged follows only when reminderCounter is positive.
            service.sendResultMessage(requestCode, requestFlags, requestExtras)
            if (reminderCounter.element > 0) {
                service.notifyDataChanged()
            }
        }
    }
}
