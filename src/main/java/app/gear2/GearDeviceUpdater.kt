/*
 * Applies a batch of reminder changes from the device to the local reminder store, then applies
 * notification actions from the same message. updateDevice routes the message: syncGearReminders
 * sorts incoming reminders into deletions, sync-flag-only changes, new reminders and edits of
 * known reminders. Each edit is compared field by field with the local copy, and only differing
 * parts are written. Deletions, dismissals, a cloud sync, a group-space sync and batched sync-flag
 * writes follow the loop. notifyActions turns each action entry into a uuid list and passes it to
 * applyActions, which also runs the dismissals found during syncing.
 */
package app.gear2

import android.content.Context
import androidx.room.util.performBlocking
import app.appsearch.util.PairFormatter
import app.reminder.sort.ReminderConsumer
import app.data.GearReminder
import app.device.DeviceInfo
import app.reminder.util.NetworkUtils
import app.gear3.GearRepository
import app.log2.Logger2
import app.model.CacheHolder
import repository.ReminderRepository
import app.model.SyncRepository
import reminder.data.ReminderProvider
import app.reminder.calllog.LogUtils
import app.space.sync.ReminderLocalDataSource
import app.space.sync.ReminderRemoteDataSource
import app.util4.AlarmUtils
import widget.WidgetUpdater
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.model.repository.DataCallback
import com.samsung.android.app.reminder.model.type.BaseId
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.room.dao.ReminderIdByUuidQuery
import com.samsung.android.app.reminder.room.dao.ReminderTimeUpdate
import com.samsung.android.app.reminder.room.dao.ReminderUuidById
import com.samsung.android.app.reminder.room.dao.ReminderUuidsOrStartDateQuery
import com.samsung.android.app.reminder.room.dao.UuidListUpdate
import reminder.gear.update.DeviceUpdateData
import java.util.Optional

/**
 * The repository's sync and reminder repositories are cast to SyncRepository and
 * ReminderRepository at every use, so any other implementation fails with ClassCastException.
 */
class GearDeviceUpdater(val appContext: Context, val repository: GearRepository) {

    fun updateDevice(messageId: String, data: DeviceUpdateData?) {
        SyncLog.logTagged(messageId, "messageId", "update: messageId: ", messageId, "Gear-DeviceUpdater")
        var updated = false
        // This message id only records the state through DeviceInfo and touches no reminder data,
        // so widgets are never refreshed for it.
        if (messageId == "reminder-mobile-sync-supported-ind") {
            DeviceInfo.setSentMobileSupportGear(appContext)
        } else if (data != null) {
            Logger2.logInfo(TAG, "updateDevice")
            val gearReminders = data.gearReminderList
            // An absent or empty reminder list counts as no change, but the notification actions
            // below are still applied.
            updated = if (gearReminders == null || gearReminders.isEmpty()) {
                Logger2.logWarn(TAG, "updateDevice: gearReminders is empty")
                false
            } else {
                syncGearReminders(gearReminders as List<GearReminder>)
            }
            notifyActions(data)
        } else {
            Logger2.logWarn(TAG, "update: deviceUpdateData is null, messageId:$messageId")
        }
        // Widgets are refreshed only when syncGearReminders reports that a local row changed.
        if (updated) {
            WidgetUpdater.updateAllWidgets(appContext)
        }
    }


    /**
     * Returns true only if an existing reminder was changed or at least one sync flag was written;
     * deletions and new reminders alone return false.
     */
    private fun syncGearReminders(gearReminders: List<GearReminder>): Boolean {
        val needDeleteUuids = ArrayList<String>()
        val syncOnlyUuids = ArrayList<String>()
        val updatedUuids = ArrayList<String>()
        val dismissUuids = ArrayList<String>()

        for (gearReminder in gearReminders) {
            Logger2.logInfo(TAG, "updateDevice: $gearReminder")
            // The checks take precedence in order: a reminder flagged for deletion is never
            // treated as sync-only, and a sync-only one is never added or compared.
            if (gearReminder.needDelete) {
                needDeleteUuids.add(gearReminder.reminder.uuid)
            } else if (gearReminder.needUpdateIsSyncedOnly) {
                syncOnlyUuids.add(gearReminder.reminder.uuid)
            } else {
                if (gearReminder.isNew) {
                    val newReminder = gearReminder.reminder
                    val syncRepo = repository.syncRepository as SyncRepository
                    // A local reminder with the same created and modified times counts as a
                    // duplicate, so a resent reminder is not added twice.
                    if (syncRepo.getReminder(newReminder.createdTime, newReminder.modifiedTime) != null) {
                        LogUtils.logMessage("[addReminder] same reminder received: ", newReminder.uuid, TAG_GEAR)
                    } else {
                        Logger2.logInfo(TAG_GEAR, "[addReminder] ${newReminder.uuid}")
                        // The new reminder is stored as already synced with the device and not
                        // dirty for it.
                        newReminder.gearSynced = 1
                        newReminder.dirtyForGear = 0
                        val alarm = newReminder.alarm
                        if (alarm != null) {
                            // Placeholder values are normalised before storing: alert type -1
                            // becomes 16, and if either during-option bound is -1 both bounds
                            // become 0.
                            if (alarm.alertType == -1) {
                                alarm.alertType = 16
                            }
                            if (alarm.duringOptionStartTime == -1L || alarm.duringOptionEndTime == -1L) {
                                alarm.duringOptionStartTime = 0L
                                alarm.duringOptionEndTime = 0L
                            }
                            // A reminder whose item status is 2 always has its alarm event status
                            // forced to 3; an event status of 1 activates the alarm info.
                            if (newReminder.itemStatus == 2 && alarm.eventStatus != 3) {
                                alarm.eventStatus = 3
                            }
                            if (alarm.eventStatus == 1) {
                                alarm.activateAlarmInfo()
                            }
                        }
                        // New reminders are never added to updatedUuids, so they do not affect the
                        // return value or the dismissal list.
                        syncRepo.attachWebCard(repository.appContext, newReminder, DataCallback.RequestType.GEAR, null)
                    }

                } else {
                    val gearReminderItem = gearReminder.reminder
                    val uuid = gearReminderItem.uuid
                    SyncLog.logTagged(uuid, "uuid", "getReminder: uuid: ", uuid, TAG_GEAR)

                    val syncRepo = repository.syncRepository as SyncRepository
                    val uuidList = listOf(uuid)
                    // Skips this reminder when the uuid is unknown locally.
                    val localReminder = syncRepo.queryReminders(uuidList, DataCallback.RequestType.LOCAL, false).firstOrNull() ?: continue

                    // Copies are compared so the sort below does not reorder the reminders' own
                    // lists; a size difference alone marks the contents as changed.
                    val gearContents = ArrayList<Contents?>(gearReminderItem.contents)
                    val localContents = ArrayList<Contents?>(localReminder.contents)
                    val contentsChanged = if (gearContents.size != localContents.size) {
                        true
                    } else {
                        // Both copies are sorted with the same comparator before the pairwise
                        // check, so lists holding equal items in a different order can compare as
                        // unchanged; only type, text and checked state are compared.
                        gearContents.sortWith(TypeUuidComparator())
                        localContents.sortWith(TypeUuidComparator())
                        var changed = false
                        for (i in 0 until localContents.size) {
                            val gearContent = gearContents[i]
                            val localContent = localContents[i]
                            if (gearContent!!.contentsType != localContent!!.contentsType || gearContent.text != localContent.text || gearContent.isChecked != localContent.isChecked) {
                                changed = true
                                break
                            }
                        }
                        changed
                    }

                    // A change is recorded even when the device contents are null, but replacement
                    // only happens when they are present.
                    if (contentsChanged) {
                        val contents = gearReminderItem.contents
                        if (contents != null) {
                            val uuid = localReminder.uuid
                            Logger2.logInfo(TAG_GEAR, "updateContents: $uuid with $contents")
                            syncRepo.replaceContents(uuid, contents, null, true)
                        }
                    }

                    var alarmChanged: Boolean
                    val alarm = gearReminderItem.alarm
                    val localAlarm = localReminder.alarm
                    // When both sides have an alarm, the device's -1 placeholders are filled from
                    // the local alarm; the during-option is copied only if the local alarm has
                    // one.
                    if (localAlarm != null && alarm != null) {
                        if (alarm.alertType == -1) {
                            alarm.alertType = localAlarm.alertType
                        }
                        if ((alarm.duringOptionStartTime == -1L || alarm.duringOptionEndTime == -1L) && localAlarm.hasDuringOption()) {
                            alarm.duringOptionStartTime = localAlarm.duringOptionStartTime
                            alarm.duringOptionEndTime = localAlarm.duringOptionEndTime
                        }
                        alarmChanged = repository.updateAlarm(gearReminderItem, localReminder)
                    } else {
                        // Without a local alarm to copy from, an unknown alert type falls back to
                        // 16, as for new reminders.
                        if (alarm != null && alarm.alertType == -1) {
                            alarm.alertType = 16
                        }
                        alarmChanged = repository.updateAlarm(gearReminderItem, localReminder)
                    }
                    // Contents changes are folded into this flag, so it means contents or alarm
                    // changed.
                    alarmChanged = alarmChanged || contentsChanged

                    val datesUpdated: Boolean
                    // For a device version below 2 that sends an alarm, local dates are deleted
                    // unconditionally and always count as an update.
                    if (gearReminderItem.alarm != null && DeviceInfo.getGearVersion(appContext) < 2) {
                        val uuid = localReminder.uuid
                        SyncLog.logTagged(uuid, "uuid", "deleteDates: ", uuid, TAG_GEAR)
                        syncRepo.deleteDates(uuid)
                        datesUpdated = true
                    } else {
                        val dates: Dates? = gearReminderItem.dates
                        val dates2: BaseId? = localReminder.dates
                        val optDates = Optional.ofNullable(dates).map(PairFormatter(1)::invoke)
                        val optDates2 = Optional.ofNullable(dates2).map(ReminderUuidsOrStartDateQuery(1)::invoke)
                        Logger2.logInfo(TAG_GEAR, "updateDates: gear: $optDates / local: $optDates2")
                        // Dates removed on the device are deleted locally. Device dates count as
                        // updated only when updateDates changes a row; then the cache is
                        // dirtied and listeners are notified.
                        if (dates == null && dates2 != null) {
                            syncRepo.deleteDates(dates2.reminderUuid)
                            datesUpdated = true
                        } else if (dates == null || (syncRepo.dataSource as ReminderRemoteDataSource).cardDataDao.updateDates(dates) <= 0) {
                            datesUpdated = false
                        } else {
                            CacheHolder.cacheManager.setAllDirty()
                            NetworkUtils.notifyChangeWithUuid(syncRepo.resolver, ReminderProvider.baseUri, dates.reminderUuid)
                            datesUpdated = true
                        }
                    }
                    val isUpdated = alarmChanged || datesUpdated

                    val updateStatusResult: Boolean
                    // Four status cases: if neither side is completed and the reminder has a live
                    // notification, only its local alert is stopped; if only the device copy is
                    // completed, the reminder is completed locally; if only the local copy is
                    // completed, it is restored; if both are completed, nothing happens.
                    if (!gearReminderItem.isCompleted && !localReminder.isCompleted && NotificationUtils.getNotificationUuids(appContext).contains(gearReminderItem.uuid)) {
                        AlarmUtils.stopLocalAlert(appContext, gearReminderItem.uuid, false, true)
                        updateStatusResult = true
                    } else if (gearReminderItem.isCompleted && !localReminder.isCompleted) {
                        AlarmUtils.stopLocalAlert(appContext, gearReminderItem.uuid, false, true)
                        val uuid = localReminder.uuid
                        val modifiedTime = gearReminderItem.modifiedTime
                        Logger2.logInfo(TAG_GEAR, "completeReminder: $uuid modifiedTime: $modifiedTime")
                        CacheHolder.cacheManager.setAllDirty()
                        val dataSource = syncRepo.syncClient as ReminderLocalDataSource
                        // The device's modified time is passed through, so the local record keeps
                        // the device's timestamp rather than a new one.
                        dataSource.updateReminderUuids(hashSetOf(uuid), false, setOf(DataCallback.RequestType.GEAR), modifiedTime, null, false)
                        updateStatusResult = true
                    } else if (!gearReminderItem.isCompleted && localReminder.isCompleted) {
                        AlarmUtils.stopLocalAlert(appContext, gearReminderItem.uuid, false, true)
                        val uuid = localReminder.uuid
                        val modifiedTime = gearReminderItem.modifiedTime
                        Logger2.logInfo(TAG_GEAR, "restoreReminder: $uuid modifiedTime: $modifiedTime")
                        CacheHolder.cacheManager.setAllDirty()
                        val dataSource = syncRepo.syncClient as ReminderLocalDataSource
                        // This restore path calls deleteReminders on the local data source, using
                        // request type GEAR and the device's modified time.
                        dataSource.deleteReminders(setOf(uuid), setOf(DataCallback.RequestType.GEAR), modifiedTime, null, null, false)
                        updateStatusResult = true
                    } else {
                        Logger2.logWarn(TAG, "updateIsComplete: nothing to update")
                        updateStatusResult = false
                    }

                    val anyUpdate = isUpdated || updateStatusResult

                    val timestampUpdated: Boolean
                    // If either timestamp differs, both the created and modified times are
                    // overwritten with the device's values.
                    if (localReminder.createdTime == gearReminderItem.createdTime && localReminder.modifiedTime == gearReminderItem.modifiedTime) {
                        timestampUpdated = false
                    } else {
                        val uuid = gearReminderItem.uuid
                        val createdTime = gearReminderItem.createdTime
                        val modifiedTime = gearReminderItem.modifiedTime
                        val s = Logger2.formatDate(createdTime)
                        val s2 = Logger2.formatDate(modifiedTime)
                        Logger2.logInfo(TAG_GEAR, "updateCreateModifiedTime: $uuid createTime: $s modifiedTime: $s2")
                        val dao = (syncRepo.dataSource as ReminderRemoteDataSource).cloudJobStore
                        // With Room's performBlocking, the flags false and true run the update as
                        // a write inside a transaction.
                        performBlocking(dao.database, false, true, ReminderTimeUpdate(createdTime, modifiedTime, uuid))
                        timestampUpdated = true
                    }
                    val finalUpdated = anyUpdate || timestampUpdated
                    ListBuilderHelper.logFlag("updateGearChangesToDevice: isUpdated:", TAG, finalUpdated)

                    if (finalUpdated) {
                        val uuid = gearReminder.reminder.uuid
                        updatedUuids.add(uuid)
                        // The reminder is dismissed when it was dismissed after its notification
                        // time, or when that time has passed; for example, notificationTime 1000
                        // and dismissedTime 1500 dismisses it.
                        if (gearReminder.dismissedTime > gearReminder.notificationTime || gearReminder.notificationTime < System.currentTimeMillis()) {
                            dismissUuids.add(uuid)
                        }
                    }
                }
            }
        }

        // Deleted and updated uuids are gathered so their group spaces can be found.
        val allUpdateUuids = ArrayList<String>().apply {
            addAll(needDeleteUuids)
            addAll(updatedUuids)
        }
        Logger2.logInfo(TAG, "updatedUuidList: ${allUpdateUuids.size} / $allUpdateUuids")

        // The bundle is read before deleteSyncedReminders runs, so reminders about to be deleted
        // can still add their space ids.
        val bundle = repository.getGearReminderBundle(allUpdateUuids)
        val groupSpaceIds = ArrayList<String?>()
        // Kind 0 adds each distinct shared group space id to groupSpaceIds.
        bundle?.reminders?.forEach(GroupSpaceCollector(0, groupSpaceIds))

        val syncRepoLocal = repository.syncRepository as SyncRepository
        val reminderRepoLocal = repository.reminderRepository as ReminderRepository

        if (needDeleteUuids.isNotEmpty()) {
            Logger2.logInfo(TAG_GEAR, "deleteReminders: $needDeleteUuids")
            syncRepoLocal.deleteSyncedReminders(needDeleteUuids, DataCallback.RequestType.GEAR)
        }
        // This runs even when dismissUuids is empty; applyActions then simply does nothing.
        applyActions(-1L, "dismiss", dismissUuids)

        Logger2.logInfo(TAG_GEAR, "syncSCloud")
        // The local cloud sync runs after every batch, whether or not anything changed.
        reminderRepoLocal.syncLocalReminders(false, false)
        if (groupSpaceIds.isNotEmpty()) {
            Logger2.logInfo(TAG_GEAR, "startGroupShareSync: $groupSpaceIds")
            reminderRepoLocal.syncGroupReminders(groupSpaceIds, false)
        }

        var updateIsSyncedOnlyCount = -1
        if (syncOnlyUuids.isNotEmpty()) {
            Logger2.logInfo(TAG_GEAR, "updateIsGearSynced(${syncOnlyUuids.size}): $syncOnlyUuids")
            val manager = CacheHolder.cacheManager
            // The cache store is changed under the manager's lock, so other code that locks the
            // same manager does not see it mid-update.
            synchronized(manager) {
                syncOnlyUuids.forEach(ReminderConsumer(manager.store, 1))
            }
            val dao = (syncRepoLocal.dataSource as ReminderRemoteDataSource).cloudJobStore
            updateIsSyncedOnlyCount = 0
            var start = 0
            var end: Int
            // Marks the uuids as gear-synced in batches of 100.
            while (start < syncOnlyUuids.size) {
                // Each statement holds at most 100 uuids; for example, 250 uuids become the slices
                // 0–100, 100–200 and 200–250, giving three updates.
                end = if (start + 100 < syncOnlyUuids.size) start + 100 else syncOnlyUuids.size
                val batch = syncOnlyUuids.subList(start, end)
                // One bound "?" per uuid in the slice, so the uuids are passed as arguments and
                // never spliced into the SQL text.
                val placeholders = batch.joinToString(separator = ",") { "?" }
                val sql = "UPDATE reminder SET is_gear_synced = 1, is_dirty_for_gear = 0 WHERE uuid IN ($placeholders)"
                val count = (performBlocking(dao.database, false, true, UuidListUpdate(sql, batch)) as Number).toInt()
                updateIsSyncedOnlyCount += count
                start = end
            }
        }
        // updateIsSyncedOnlyCount stays -1 when there were no sync-only uuids, so the method then
        // returns true only if an existing reminder was updated.
        return updateIsSyncedOnlyCount > 0 || updatedUuids.isNotEmpty()
    }

    /**
     * Applies one action to every uuid. snoozeTime is used only by "snooze"; a null or unknown
     * action only logs an error for each known uuid.
     */
    fun applyActions(snoozeTime: Long, action: String?, uuidList: ArrayList<String>) {
        val syncRepo = repository.syncRepository as SyncRepository
        val reminderRepo = repository.reminderRepository as ReminderRepository
        Logger2.logInfo(TAG, "updateNotification: action: $action, snoozeTime: $snoozeTime, uuidList: $uuidList")
        for (uuid in uuidList) {
            val dao = (syncRepo.dataSource as ReminderRemoteDataSource).cloudJobStore
            // The id is read in a read-only, non-transactional performBlocking call; uuids with no
            // row (id not above 0) are logged and skipped.
            val id = (performBlocking(dao.database, true, false, ReminderIdByUuidQuery(uuid)) as Number).toInt()
            if (id > 0) {
                when (action) {
                    "show" -> {
                        AlarmUtils.stopLocalAlert(appContext, uuid, false, true)
                        Logger2.logInfo(TAG_GEAR, "dismissAlarm: $uuid")
                        reminderRepo.updateAlarmRepo(uuid)
                        Logger2.logInfo(TAG_GEAR, "getReminder: uuid: $uuid")
                        // For "show", the alert is stopped and the alarm repo updated, then a
                        // silent notification is shown unless the reminder's item status is 2.
                        val existReminder = syncRepo.queryReminders(listOf(uuid), DataCallback.RequestType.LOCAL, false).firstOrNull()!!
                        if (existReminder.itemStatus != 2) {
                            NotificationUtils.showSilentNotification(appContext, uuid)
                        } else {
                            Logger2.logError(TAG, "reminder already completed: $uuid")
                        }
                    }
                    "dismiss" -> {
                        AlarmUtils.stopLocalAlert(appContext, uuid, false, true)
                        // For "dismiss", the local alert is always stopped, but the alarm repo is
                        // updated only if the uuid currently has a notification.
                        val notifUuids = NotificationUtils.getNotificationUuids(appContext).filter { it == uuid }
                        if (notifUuids.isNotEmpty()) {
                            Logger2.logInfo(TAG_GEAR, "dismissAlarm: $uuid")
                            reminderRepo.updateAlarmRepo(uuid)
                        }
                    }
                    "snooze" -> {
                        // For "snooze", the local alert is snoozed, a silent notification is
                        // shown, and the alarm is rebased on snoozeTime.
                        AlarmUtils.snoozeLocalAlert(appContext, uuid, false, true, 0)
                        NotificationUtils.showSilentNotification(appContext, uuid)
                        Logger2.logInfo(TAG_GEAR, "snoozeAlarm: $uuid snoozeTime: $snoozeTime")
                        reminderRepo.updateAlarmWithBaseTime(snoozeTime, uuid)
                    }
                    "cancel_snooze" -> {
                        AlarmUtils.stopLocalAlert(appContext, uuid, false, true)
                        Logger2.logInfo(TAG_GEAR, "cancelSnoozeAlarm: $uuid")
                        // For "cancel_snooze", the alert is stopped and the alarm is rewritten
                        // through updateAlarm with the fixed arguments shown.
                        reminderRepo.updateAlarm(listOf(uuid), 6, -1, -1, -1L, null, null, false)
                    }
                    else -> Logger2.logError(TAG, "Action null, do nothing")
                }
            } else {
                Logger2.logError(TAG, "updateNotification: reminder id is 0")
            }
        }
    }

    /**
     * Each action entry's timestamp becomes the snooze time and its name becomes the action passed
     * to applyActions.
     */
    private fun notifyActions(data: DeviceUpdateData) {
        val actionList = data.notificationActionInfoList
        if (actionList != null && actionList.isNotEmpty()) {
            Logger2.logInfo(TAG, "updateNotification: action size: ${actionList.size}")
            val syncRepo = repository.syncRepository as SyncRepository
            for (action in actionList) {
                val actionName = action.label
                val uuidList = ArrayList<String>()
                // A positive flags value is used as a reminder id and turned into a uuid by a
                // read-only query.
                if (action.flags > 0) {
                    val dao = (syncRepo.dataSource as ReminderRemoteDataSource).cloudJobStore
                    val uuid = performBlocking(dao.database, true, false, ReminderUuidById(action.flags))
                    // An empty uuid ends the loop, so no later action entries in the list are
                    // applied.
                    if ((uuid as String).isEmpty()) {
                        break
                    }
                    uuidList.add(uuid)
                } else if (actionName != null && actionName.isNotEmpty()) {
                    uuidList.add(actionName)
                } else {
                    // Otherwise only the String children are used; other elements are dropped.
                    uuidList.addAll(action.children.filterIsInstance<String>())
                }
                applyActions(action.timestamp, action.name, uuidList)
            }
        } else {
            Logger2.logInfo(TAG, "updateNotification: notificationActionInfos is null or size 0")
        }
    }

    companion object {
        private const val TAG = "Gear-DeviceUpdater"
        private const val TAG_GEAR = "Gear-GearRepository"
    }
}
