/*
 * Turns one message from a paired wearable, picked out by its message id, into a bundle to send
 * back and, for some ids, an acknowledgement record. Both results are left in the public fields
 * pendingBundle and pendingAck for the caller to read after composeBundle returns true. For a
 * reminder list request, composeBundle compares the wearable's reminders with the device copies by
 * modified time, filling two uuid-keyed caches and the shared notifications list. It then merges
 * in reminders changed on the device since the sync time, which getDeviceReminders loads.
 * addUpdatedNotification and several branches append show, dismiss, snooze or cancel_snooze
 * entries to that list, and setPendingBundle sets a bundle while clearing any acknowledgement.
 */
package app.gear2

import android.content.Context
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.gear.tizen.data.model.BandNotificationBundle
import com.samsung.android.app.reminder.gear.tizen.data.model.GearBaseBundle
import com.samsung.android.app.reminder.gear.tizen.data.model.GearNotificationBundle
import com.samsung.android.app.reminder.gear.tizen.data.model.GearReminderBundle
import com.samsung.android.app.reminder.gear.tizen.data.model.ImagesBundle
import com.samsung.android.app.reminder.gear.tizen.data.model.MobileSupportGearBundle
import com.samsung.android.app.reminder.gear.tizen.data.model.SortOptionBundle
import com.samsung.android.app.reminder.gear.tizen.data.model.SpaceCategoryBundle
import com.samsung.android.app.reminder.gear.tizen.data.model.SyncTimeBundle
import com.samsung.android.app.reminder.model.repository.TaskMarker
import com.samsung.android.app.reminder.model.type.BaseId
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.room.dao.FetchItemsAndNotify
import com.samsung.android.app.reminder.room.dao.ReminderGroupLoader
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore
import app.data.ConnectionInfo
import app.data.GearReminder
import app.data.LabeledEntry
import app.prefs2.DebugLog
import app.device.DeviceInfo
import moneta.parcel.ErrorLogger
import app.gear3.GearRepository
import app.log2.AppLogger
import org.json.JSONException
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import app.space.sync.ReminderRemoteDataSource
import app.model.SyncRepository
import app.prefs2.DebugLog as ValueLog
import reminder.gear.update.DeviceUpdateData
import app.util4.StringLog

/**
 * Holds the context, the repository and the state built by the most recent composeBundle call, so
 * one instance carries results from a call to the caller that sends them.
 */
class GearComposer(appContext: Context, repository: GearRepository) {
    val context: Context = appContext

    val repository: GearRepository = repository

    /**
     * Acknowledgement data built alongside pendingBundle. It is null after any branch that goes
     * through setPendingBundle, and while the list request is being composed.
     */
    @JvmField
    var pendingAck: DeviceUpdateData? = null

    /**
     * Bundle produced by the last successful composition. Branches that return false before
     * assigning it leave the previous value in place.
     */
    @JvmField
    var pendingBundle: GearBaseBundle? = null

    /**
     * Reminders keyed by uuid that form the reminder-list-rsp bundle. It includes reminders
     * missing from the device even when they are deleted for the wearable.
     */
    val reminderCache: HashMap<String, GearReminder> = HashMap<String, GearReminder>()

    /**
     * Reminders keyed by uuid that go into the list-request acknowledgement. It omits unmatched
     * reminders deleted for the wearable, and it omits reminders whose two modified times are
     * equal.
     */
    val reminderCacheByUuid: HashMap<String, GearReminder> = HashMap<String, GearReminder>()

    /**
     * Notification actions passed by reference into the list-request and mobile-update
     * acknowledgements. composeBundle and addUpdatedNotification only ever append to it.
     */
    val notifications: ArrayList<LabeledEntry> = ArrayList<LabeledEntry>()

    /**
     * Decides the notification actions for one wearable reminder. list holds the uuids of
     * notifications currently showing, and deviceSnoozeTime is the device copy's snooze time, or 0
     * when there is no device copy. A notification counts as live only when notificationTime is
     * later than both dismissedTime and modifiedTime. For example, notify 500, dismissed 300 and
     * modified 400 is live, so "show" is added if the uuid is not showing. With modified 600 it is
     * not live, so "dismiss" is added if the uuid is showing.
     */
    fun addUpdatedNotification(list: List<String>, gearReminder: GearReminder, deviceSnoozeTime: Long) {
        val reminder = gearReminder.reminder
        val uuid = reminder.uuid
        val modifiedTime: Long = reminder.modifiedTime
        val notificationTime: Long = gearReminder.notificationTime
        val dismissedTime: Long = gearReminder.dismissedTime
        val snoozeTime: Long = gearReminder.snoozeTime
        // Any difference in snooze time is pushed to the device. A wearable value of 0 means the
        // snooze was cleared, so it becomes cancel_snooze rather than snooze with time 0.
        if (deviceSnoozeTime != snoozeTime) {
            AppLogger.logInfo("Gear-Composer", "addUpdatedNotificationFromGear: uuid : " + uuid + ", need to update snoozeTime : " + snoozeTime)
            if (snoozeTime == 0L) {
                notifications.add(LabeledEntry(uuid, "cancel_snooze", snoozeTime))
            } else {
                notifications.add(LabeledEntry(uuid, "snooze", snoozeTime))
            }
        }
        // The not-live case covers a dismissal at or after the notification, and an edit at or
        // after it.
        if (!(notificationTime > dismissedTime) || !(notificationTime > modifiedTime)) {
            if (list.contains(uuid)) {
                AppLogger.logInfo("Gear-Composer", "addUpdatedNotificationFromGear: uuid : " + uuid + ", need to dismiss")
                notifications.add(LabeledEntry(uuid, "dismiss"))
            }
        } else if (!list.contains(uuid)) {
            AppLogger.logInfo("Gear-Composer", "addUpdatedNotificationFromGear: uuid : " + uuid + ", need to show")
            notifications.add(LabeledEntry(uuid, "show"))
        }
        // Both times are consumed here. A second call on the same reminder would see 0 for both
        // and fall into the not-live branch.
        gearReminder.notificationTime = 0L
        gearReminder.dismissedTime = 0L
    }

    /**
     * Dispatches on the received message id. It returns false for a null id, a JSON parse failure,
     * an empty mobile update or an unknown id, and returns true once a branch has set the pending
     * fields. size is used only by the image request, and isBand selects the band bundle types
     * over the gear ones. The branches that need it cast the repository's syncRepository to
     * SyncRepository.
     */
    fun composeBundle(connectionInfo: ConnectionInfo, size: Int, isBand: Boolean): Boolean {
        val remoteDataSource: TaskMarker = repository.syncRepository
        val intent = connectionInfo.intent
        val json = connectionInfo.json
        val receivedMessageId: String? = connectionInfo.receivedMessageId
        if (receivedMessageId == null) {
            AppLogger.logError("Gear-Composer", "messageId is null")
            return false
        }
        when (receivedMessageId) {
            "reminder-gear-update-ind" -> {
                // Wearable-created reminders are parsed, then duplicates from repeated sends are
                // resolved before the remaining reminders are acknowledged.
                val updateBundle = GearReminderBundle(context, connectionInfo.connectionStartTime)
                try {
                    updateBundle.fromJSON(json)
                } catch (e: JSONException) {
                    ErrorLogger.logError("composeGearUpdateAck: e : ", e.message, "Gear-Composer")
                    return false
                }
                // Iterate over a copy because already added reminders are removed from the bundle.
                for (gearReminder in ArrayList(updateBundle.reminders)) {
                    if (gearReminder.isNew) {
                        val reminder = gearReminder.reminder
                        val tempId: Int = gearReminder.tempRepeatId
                        // A positive temp id maps, in the "gear_preferences_temp_id" preferences,
                        // to the uuid first seen for it. For example, temp id 7 arriving with uuid
                        // A stores "7"→A. A later arrival of 7 with uuid B is rewritten to A and
                        // marked not new, so it updates A instead of adding a second reminder.
                        if (tempId > 0) {
                            val sharedPreferences = context.getSharedPreferences("gear_preferences_temp_id", Context.MODE_PRIVATE)
                            val savedUuid: String? = sharedPreferences.getString(tempId.toString(), null)
                            // A stored empty string is treated the same as no mapping.
                            if (savedUuid == null || savedUuid.length == 0) {
                                DebugLog.logWithValue(tempId, "temp_id is ", "Gear-Composer")
                                // apply() writes in the background, but the in-memory preferences
                                // already hold the value for the next lookup.
                                sharedPreferences.edit().putString(tempId.toString(), reminder.uuid).apply()
                            } else {
                                AppLogger.logInfo("Gear-Composer", "has already added reminder : temp_id " + gearReminder.tempRepeatId + " uuid : " + savedUuid)
                                gearReminder.isNew = false
                                // The alarm, contents and card records carry their own
                                // reminderUuid. They are rewritten too so that they still point at
                                // the reminder after it takes the saved uuid.
                                reminder.uuid = savedUuid
                                if (reminder.alarm != null) {
                                    reminder.alarm!!.reminderUuid = savedUuid
                                }
                                val contentList: List<Contents>? = reminder.contents
                                if (contentList != null) {
                                    for (contents in contentList) {
                                        contents.reminderUuid = savedUuid
                                    }
                                }
                                val cardData: BaseId? = reminder.cardData
                                if (cardData != null) {
                                    cardData.reminderUuid = savedUuid
                                }
                                val webCardData: BaseId? = reminder.webCardData
                                if (webCardData != null) {
                                    webCardData.reminderUuid = savedUuid
                                }
                            }
                        } else {
                            // With no temp id, the reminder is dropped from the bundle when the
                            // device already has it. This is why the loop walks a copy of the list.
                            val createTime: Long = reminder.createdTime
                            val modifiedTime: Long = reminder.modifiedTime
                            AppLogger.logInfo("Gear-GearRepository", "getReminderBy: createTime: " + createTime + " modifiedTime: " + modifiedTime)
                            // A stored reminder with the same created and modified times counts as
                            // the same, unchanged reminder, so it is removed from the bundle and
                            // not added again.
                            val sameReminder: Reminder? = (remoteDataSource as SyncRepository).getReminder(createTime, modifiedTime)
                            if (sameReminder != null) {
                                AppLogger.logError("Gear-Composer", "removeAlreadyAddedReminder same reminder is not changed")
                                updateBundle.removeReminder(reminder.uuid)
                            }
                        }
                    }
                }
                // The acknowledgement lists the reminders left after deduplication and carries no
                // notification entries.
                val reminders: ArrayList<GearReminder> = updateBundle.reminders
                pendingAck = DeviceUpdateData("reminder-gear-update-ack", reminders, null)
                pendingBundle = updateBundle
            }
            "reminder-list-req" -> {
                // This is the same id as receivedMessageId, "reminder-list-req", which
                // getDeviceReminders accepts.
                val requestMessageId: String? = connectionInfo.receivedMessageId
                val connectionStartTime: Long = connectionInfo.connectionStartTime
                val gearReminderBundle = GearReminderBundle(context, connectionStartTime)
                try {
                    gearReminderBundle.fromJSON(json)
                } catch (e: JSONException) {
                    // A request that cannot be parsed marks every reminder dirty for the wearable
                    // before failing.
                    AppLogger.logError("Gear-Composer", "composeReminderListReq: e :" + e)
                    repository.setAllReminderGearDirty()
                    return false
                }
                // A zero requested sync time from the connection means the wearable has no sync
                // point, so all reminders are marked dirty.
                if (connectionInfo.requestedSyncTime == 0L) {
                    AppLogger.logWarn("Gear-Composer", "requested syncTime is 0L: setAllReminderGearDirty")
                    repository.setAllReminderGearDirty()
                }
                // Loaded before the caches are reset. It uses the sync time parsed from the
                // request, which can be earlier when a partial sync time is stored.
                val updatedDeviceBundle: GearReminderBundle? = getDeviceReminders(gearReminderBundle.requestedSyncTime, requestMessageId)
                val listOfUuids: ArrayList<String>? = gearReminderBundle.getUuids()
                val deviceBundle: GearReminderBundle?
                if (listOfUuids != null && listOfUuids.size > 0) {
                    deviceBundle = repository.getGearReminderBundle(listOfUuids)
                } else {
                    deviceBundle = null
                }
                AppLogger.logInfo("Gear-Composer", "composeUpdatedData")
                // Previous results are cleared so that stale caches or an old bundle are not mixed
                // into this response.
                reminderCache.clear()
                pendingBundle = null
                reminderCacheByUuid.clear()
                pendingAck = null
                // Uuids of notifications currently showing on the phone, used to avoid showing
                // twice or dismissing what is not showing.
                val activeNotifications: List<String> = NotificationUtils.getNotificationUuids(context)
                for (gearReminder in gearReminderBundle.reminders) {
                    val reminder = gearReminder.reminder
                    // Reminders created on the wearable are accepted as they are into both caches,
                    // with no device copy to compare.
                    if (gearReminder.isNew) {
                        gearReminder.fromGear = true
                        reminderCache.put(reminder.uuid, gearReminder)
                        reminderCacheByUuid.put(reminder.uuid, gearReminder)
                        addUpdatedNotification(activeNotifications, gearReminder, 0L)
                    } else {
                        val gearReminders: ArrayList<GearReminder>? = deviceBundle?.reminders
                        val uuid = reminder.uuid
                        val deviceReminder: GearReminder? = gearReminders?.firstOrNull { it.reminder.uuid == uuid }
                        // A reminder the device lacks is still echoed in the response. It joins
                        // the acknowledgement only when it is not deleted for the wearable.
                        if (deviceReminder == null) {
                            AppLogger.logError("Gear-Composer", "composeUpdatedData: can't find reminder in device, uuid : " + reminder.uuid)
                            reminderCache.put(reminder.uuid, gearReminder)
                            if (!gearReminder.isDeletedForGear) {
                                reminderCacheByUuid.put(reminder.uuid, gearReminder)
                            }
                            addUpdatedNotification(activeNotifications, gearReminder, 0L)
                        } else {
                            val deviceItem = deviceReminder.reminder
                            AppLogger.logInfo("Gear-Composer", "printComparedResultLog: uuid : " + deviceItem.uuid)
                            val deviceModifiedTime: Long = deviceItem.modifiedTime
                            val gearModifiedTime: Long = reminder.modifiedTime
                            AppLogger.logInfo("Gear-Composer", "printComparedResultLog: device modifiedTime : " + deviceModifiedTime + ", gear modifiedTime : " + gearModifiedTime)
                            if (!AppLogger.isUserBuild()) {
                                AppLogger.logDebug("Gear-Composer", "printComparedResultLog: device contents : " + deviceItem.title)
                                StringLog.logString("printComparedResultLog: gear contents : ", reminder.title, "Gear-Composer")
                            }
                            // The later modified time wins. If the device is newer, the device
                            // copy is sent: both copies are flagged for deletion when it is
                            // deleted for the wearable, and otherwise it is flagged for a
                            // synced-only update. If the wearable is newer, its copy is kept and
                            // its snooze is checked against the device's. If the times are equal,
                            // the copy goes only into the response cache and its notification
                            // state is reconciled below.
                            if (deviceItem.modifiedTime > reminder.modifiedTime) {
                                if (deviceReminder.isDeletedForGear) {
                                    gearReminder.needDelete = true
                                    deviceReminder.needDelete = true
                                } else {
                                    deviceReminder.needUpdateIsSyncedOnly = true
                                }
                                reminderCache.put(deviceItem.uuid, deviceReminder)
                                reminderCacheByUuid.put(deviceItem.uuid, deviceReminder)
                            } else if (deviceItem.modifiedTime < reminder.modifiedTime) {
                                reminderCache.put(reminder.uuid, gearReminder)
                                reminderCacheByUuid.put(reminder.uuid, gearReminder)
                                addUpdatedNotification(activeNotifications, gearReminder, deviceReminder.snoozeTime)
                            } else {
                                reminderCache.put(reminder.uuid, gearReminder)
                                val deviceUuid = deviceItem.uuid
                                // With equal modified times, a later wearable snooze wins.
                                // Otherwise, when neither copy was dismissed after its last
                                // notification, the notification is shown if either copy has fired
                                // and it is not already showing. In every other case it is
                                // dismissed if it is showing.
                                if (gearReminder.snoozeTime > deviceReminder.snoozeTime) {
                                    AppLogger.logInfo("Gear-Composer", "addUpdatedNotification: uuid : " + deviceUuid + ", need to update snooze : " + gearReminder.snoozeTime)
                                    notifications.add(LabeledEntry(deviceUuid, "snooze", gearReminder.snoozeTime))
                                } else if (deviceReminder.dismissedTime <= deviceReminder.notificationTime && gearReminder.dismissedTime <= gearReminder.notificationTime) {
                                    // Nothing is added when neither copy has ever fired, or when
                                    // the notification is already showing.
                                    if (!(deviceReminder.notificationTime > 0 || gearReminder.notificationTime > 0) || activeNotifications.contains(deviceUuid)) {
                                    } else {
                                        AppLogger.logInfo("Gear-Composer", "addUpdatedNotification: uuid : " + deviceUuid + ", need to show")
                                        notifications.add(LabeledEntry(deviceUuid, "show"))
                                    }
                                } else if (activeNotifications.contains(deviceUuid)) {
                                    AppLogger.logInfo("Gear-Composer", "addUpdatedNotification: uuid : " + deviceUuid + ", need to dismiss")
                                    notifications.add(LabeledEntry(deviceUuid, "dismiss"))
                                }
                            }
                        }
                    }
                }
                // Merges reminders changed on the device since the sync time into the outgoing
                // bundle.
                var updatedReminders: ArrayList<GearReminder>? = null
                if (updatedDeviceBundle != null) {
                    updatedReminders = updatedDeviceBundle.reminders
                }
                if (updatedReminders == null || updatedReminders.size == 0) {
                    AppLogger.logInfo("Gear-Composer", "putUpdatedReminderInDevice: nothing to send")
                } else {
                    AppLogger.logInfo("Gear-Composer", "putUpdatedReminderInDevice: updated device reminder after syncTime, count : " + updatedReminders.size)
                    for (updatedReminder in updatedReminders) {
                        val reminder = updatedReminder.reminder
                        val uuid = reminder.uuid
                        // A reminder never synced to the wearable is sent as new.
                        if (!updatedReminder.isGearSynced) {
                            updatedReminder.isNew = true
                        }
                        if (updatedReminder.isDeletedForGear) {
                            updatedReminder.needDelete = true
                        } else {
                            updatedReminder.needUpdateIsSyncedOnly = true
                        }
                        // Entries placed by the comparison above take priority. Device updates
                        // only fill uuids not already cached, so a uuid resolved in favour of the
                        // wearable copy is not overwritten.
                        if (!reminderCache.containsKey(uuid)) {
                            reminderCache.put(reminder.uuid, updatedReminder)
                        }
                        if (!reminderCacheByUuid.containsKey(uuid)) {
                            reminderCacheByUuid.put(reminder.uuid, updatedReminder)
                        }
                    }
                }
                // Both bundles are built from HashMap values, so reminder order is unspecified.
                // The acknowledgement keeps only the reminders list of its bundle.
                val responseBundle = GearReminderBundle(context, requestMessageId, connectionStartTime, ArrayList(reminderCache.values))
                val ackReminders: ArrayList<GearReminder> = GearReminderBundle(context, requestMessageId, connectionStartTime, ArrayList(reminderCacheByUuid.values)).reminders
                pendingAck = DeviceUpdateData("reminder-list-rsp", ackReminders, notifications)
                pendingBundle = responseBundle
            }
            "reminder-mobile-update-ind" -> {
                // The last sync time stored on the device sets how far back changes are sent. An
                // empty result returns false and leaves the pending fields as they were.
                val mobileBundle: GearReminderBundle? = getDeviceReminders(DeviceInfo.getLastSyncTime(context), receivedMessageId)
                if (mobileBundle == null || mobileBundle.sizeOfReminders == 0) {
                    AppLogger.logInfo("Gear-Composer", "composeMobileUpdateInd: nothing to send")
                    return false
                }
                AppLogger.logInfo("Gear-Composer", "composeMobileUpdateInd: size: " + mobileBundle.sizeOfReminders)
                // getDeviceReminders builds the bundle without a message id or start time, so both
                // are filled in here.
                mobileBundle.messageId = "reminder-mobile-update-ind"
                mobileBundle.connectionStartTime = connectionInfo.connectionStartTime
                // Applies the same new, delete and synced-only flags as the list-request merge.
                for (gearReminder in mobileBundle.reminders) {
                    if (!gearReminder.isGearSynced) {
                        gearReminder.isNew = true
                    }
                    if (gearReminder.isDeletedForGear) {
                        gearReminder.needDelete = true
                    } else {
                        gearReminder.needUpdateIsSyncedOnly = true
                    }
                }
                pendingAck = DeviceUpdateData("reminder-mobile-update-ack", mobileBundle.reminders, notifications)
                pendingBundle = mobileBundle
            }
            "reminder-mobile-notiaction-ind", "reminder-notification-ind" -> {
                // All fields come from intent extras. A present action selects the action
                // constructor with item_status. Without one, the event constructor is used, with
                // event_status defaulting to -1.
                if (isBand) {
                    val uuid = intent.getStringExtra("uuid")
                    val msgId = intent.getStringExtra("msgId")
                    val action = intent.getStringExtra("action")
                    val bandBundle: BandNotificationBundle
                    if (action != null) {
                        bandBundle = BandNotificationBundle(msgId, uuid, action, intent.getIntExtra("item_status", 0), intent.getIntExtra("notification_id", 0))
                    } else {
                        bandBundle = BandNotificationBundle(msgId, uuid, intent.getIntExtra("event_status", -1), intent.getIntExtra("notification_type", 0), intent.getIntExtra("notification_id", 0), intent.getLongExtra("notification_time", 0L), intent.getStringExtra("notification_header"), intent.getStringExtra("notification_body"))
                    }
                    setPendingBundle(bandBundle)
                } else {
                    val uuid = intent.getStringExtra("uuid")
                    val msgId = intent.getStringExtra("msgId")
                    val action = intent.getStringExtra("action")
                    val rrule = intent.getStringExtra("rrule")
                    val nextToAlarm: Long = intent.getLongExtra("next_to_alarm", 0L)
                    val gearNotificationBundle: GearNotificationBundle
                    if (action != null) {
                        gearNotificationBundle = GearNotificationBundle(msgId, uuid, action, intent.getIntExtra("item_status", 0), rrule, nextToAlarm)
                    } else {
                        gearNotificationBundle = GearNotificationBundle(msgId, uuid, intent.getIntExtra("event_status", -1), rrule, nextToAlarm)
                    }
                    setPendingBundle(gearNotificationBundle)
                }
            }
            "reminder-gear-notiaction-ind" -> {
                // The acknowledgement is sent with a fresh, empty notification bundle.
                if (isBand) {
                    // The reply is built in one of three ways. On a band, a positive notification
                    // id gives an entry holding that id and the action. Without a single reminder
                    // uuid, the entry carries the uuid list as children. Otherwise, the entry
                    // pairs the one uuid with the action.
                    val bandBundle = BandNotificationBundle()
                    try {
                        bandBundle.fromJSON(json)
                    } catch (jSONException: JSONException) {
                        ErrorLogger.logError("composeGearUpdatedBundle: e : ", jSONException.message, "Gear-Composer")
                        return false
                    }
                    val notificationId: Int = bandBundle.notificationId
                    if (notificationId > 0) {
                        val ackBundle = BandNotificationBundle()
                        val notiAction = bandBundle.notiAction
                        pendingBundle = ackBundle
                        val entry = LabeledEntry()
                        entry.flags = notificationId
                        entry.name = notiAction
                        entry.timestamp = 0L
                        pendingAck = DeviceUpdateData(entry)
                    } else {
                        val reminderUuid: String? = bandBundle.reminderUuid
                        // An empty uuid is handled like a missing one, so the list of uuids is
                        // used.
                        if (reminderUuid == null || reminderUuid.length == 0) {
                            val reminderUuids = bandBundle.reminderUuids
                            val ackBundle = BandNotificationBundle()
                            val notiAction = bandBundle.notiAction
                            pendingBundle = ackBundle
                            val entry = LabeledEntry()
                            entry.children = reminderUuids
                            entry.name = notiAction
                            pendingAck = DeviceUpdateData(entry)
                        } else {
                            val ackBundle = BandNotificationBundle()
                            val notiAction = bandBundle.notiAction
                            pendingBundle = ackBundle
                            pendingAck = DeviceUpdateData(LabeledEntry(reminderUuid, notiAction))
                        }
                    }
                } else {
                    val gearBundle = GearNotificationBundle()
                    try {
                        gearBundle.fromJSON(json)
                    } catch (jSONException: JSONException) {
                        ErrorLogger.logError("composeGearUpdatedBundle: e : ", jSONException.message, "Gear-Composer")
                        return false
                    }
                    val reminderUuid: String? = gearBundle.reminderUuid
                    if (reminderUuid == null || reminderUuid.length == 0) {
                        val reminderUuids = gearBundle.reminderUuids
                        val ackBundle = GearNotificationBundle()
                        val notiAction = gearBundle.notiAction
                        pendingBundle = ackBundle
                        val entry = LabeledEntry()
                        entry.children = reminderUuids
                        entry.name = notiAction
                        pendingAck = DeviceUpdateData(entry)
                    } else {
                        val ackBundle = GearNotificationBundle()
                        val notiAction = gearBundle.notiAction
                        pendingBundle = ackBundle
                        pendingAck = DeviceUpdateData(LabeledEntry(reminderUuid, notiAction))
                    }
                }
            }
            "reminder-mobile-sync-supported-ind" -> {
                // This branch and the next ones use setPendingBundle, which leaves pendingAck null
                // because these messages need no acknowledgement.
                setPendingBundle(MobileSupportGearBundle(connectionInfo))
            }
            "reminder-sort-option-updated-ind" -> {
                setPendingBundle(SortOptionBundle(context, connectionInfo))
            }
            "reminder-image-req" -> {
                val imagesBundle = ImagesBundle(context, receivedMessageId, size)
                try {
                    imagesBundle.fromJSON(json)
                } catch (jSONException: JSONException) {
                    ErrorLogger.logError("composeImageRsp: e :", jSONException.message, "Gear-Composer")
                    return false
                }
                setPendingBundle(imagesBundle)
            }
            "reminder-space-category-mobile-update-ind", "reminder-space-category-req" -> {
                // Reminders of types 0 and 1 are loaded. The `!!` throws if the repository returns
                // null.
                val categoryTypes = intArrayOf(0, 1)
                AppLogger.logInfo("Gear-GearRepository", "getSpaceCategoryBundle")
                setPendingBundle(SpaceCategoryBundle(connectionInfo, (remoteDataSource as SyncRepository).getRemindersByType(*categoryTypes)!!))
            }
            "reminder-synctime-req" -> {
                setPendingBundle(SyncTimeBundle(context, receivedMessageId))
            }
            else -> {
                // An unknown id returns false without touching the pending fields.
                AppLogger.logError("Gear-Composer", "composeBundle: unexpected case")
                return false
            }
        }
        return true
    }

    /**
     * Loads the device reminders changed since a sync time and returns null for any message id
     * other than the two that send reminder lists. A stored positive partialSyncTime pulls the
     * sync time back. For example, requested 1000 with partial 800 gives 800, and partial 0 keeps
     * 1000. Wearables below version 2 are queried with FetchItemsAndNotify, the others with
     * ReminderGroupLoader, both run through performBlocking on the store's database. The returned
     * bundle has no message id or connection start time.
     */
    fun getDeviceReminders(requestedSyncTime: Long, messageId: String?): GearReminderBundle? {
        AppLogger.logInfo("Gear-Composer", "getDeviceReminders: messageId: " + messageId + " / requestedSyncTime: " + requestedSyncTime)
        if (messageId != "reminder-list-req" && messageId != "reminder-mobile-update-ind") {
            AppLogger.logError("Gear-Composer", "getDeviceReminders: unexpected case")
            return null
        }
        val syncRepository: SyncRepository = repository.syncRepository as SyncRepository
        DebugLog.logWithValue("getGearReminderBundle: syncTime: ", requestedSyncTime, "Gear-GearRepository")
        val appContext: Context = repository.appContext
        val partialSyncTime: Long = appContext.getSharedPreferences("gear_preferences", Context.MODE_PRIVATE).getLong("partialSyncTime", 0L)
        var syncTime: Long = requestedSyncTime
        if (partialSyncTime > 0) {
            DebugLog.logWithValue("getGearReminderBundle: partialSyncTime: ", partialSyncTime, "Gear-GearRepository")
            syncTime = kotlin.math.min(syncTime.toDouble(), partialSyncTime.toDouble()).toLong()
        }
        val list = if (DeviceInfo.getGearVersion(appContext) < 2) {
            val remoteDataSource: ReminderRemoteDataSource = syncRepository.dataSource as ReminderRemoteDataSource
            val dao: SpaceCategoryStore = remoteDataSource.cloudJobStore
            performBlocking(dao.database, false, true, FetchItemsAndNotify(dao, syncTime))
        } else {
            val remoteDataSource: ReminderRemoteDataSource = syncRepository.dataSource as ReminderRemoteDataSource
            val dao: SpaceCategoryStore = remoteDataSource.cloudJobStore
            performBlocking(dao.database, false, true, ReminderGroupLoader(dao, syncTime))
        }
        val gearReminders: ArrayList<GearReminder> = ArrayList<GearReminder>()
        // The `!!` throws if the query yields null, and the list is cast unchecked to
        // List<Reminder>.
        repository.makeGearReminders(gearReminders, list!! as List<Reminder>)
        return GearReminderBundle(gearReminders)
    }

    /**
     * Used for messages that need only a bundle. It clears pendingAck so that an acknowledgement
     * from an earlier composition is not sent with this bundle.
     */
    public fun setPendingBundle(gearBaseBundle: GearBaseBundle?) {
        pendingBundle = gearBaseBundle
        pendingAck = null
    }
}
