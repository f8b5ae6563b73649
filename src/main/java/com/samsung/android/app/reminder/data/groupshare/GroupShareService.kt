/*
 * Runs group-share work for reminders as an Android service. Each start intent carries an action
 * number and a bundle. handleStartCommand either clears one group's local data, continues through
 * doConnectSessionResults when the share session is already connected, or posts a message to the
 * background GroupShareHandler made in onCreate. Results from the share service come back through
 * onSaveGroupShareResult, and saveLocalReminders turns each shared item into a local Reminder and
 * saves it through the reminder repository, keeping the number of outstanding items in
 * RequestCounter. groupShareInfo carries the current group id, space id and group name between
 * these steps, and every finished path ends in stopWithMessage, which runs the next queued intent
 * or tears the service down.
 */
package com.samsung.android.app.reminder.data.groupshare

import app.groupshare.GroupShareCallback
import app.groupshare.GroupShareHandler
import app.groupshare.GroupShareIntentFactory
import app.groupshare.ListCallback
import app.groupshare.RequestCounter
import app.groupshare.SaveFailureCallback
import app.groupshare.SaveReminderCallback
import app.groupshare.SaveSuccessCallback
import app.groupshare.ServiceBinder
import app.groupshare.ServiceFlagSetter
import app.groupshare.ServiceSessionListener
import app.groupshare.UiTask

import app.ui.base.MigrationPrefs

import app.sync.GarroVoUtils

import repositories.RepositoryProvider

import app.util4.BooleanLog

import app.log2.Logger2

import moneta.parcel.ErrorLogger

import app.reminder.util.ModelUtils

import widget.WidgetUpdater

import android.app.Service
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.text.TextUtils

import androidx.room.util.performBlocking

import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.base.utils.CollectionUtils
import com.samsung.android.app.reminder.base.utils.FileUtils2
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.room.dao.ReminderByUuidQuery
import com.samsung.android.app.reminder.ui.list.main.MainListConsumer
import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus
import com.samsung.android.sdk.mobileservice.social.share.SharedItemWithUriList
import com.samsung.android.sdk.mobileservice.social.share.Space
import com.samsung.android.sdk.mobileservice.social.share.result.SharedItemListWithUriListResult

import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.jvm.internal.Ref

import repository.ReminderRepository
import app.model.RemoveRemindersCallback
import app.model.SyncRepository

import app.space.sync.FamilyReminderMigrationTask
import app.space.sync.GroupDeleteTask
import app.space.sync.GroupShareDataSource
import app.space.sync.LegacyReminderConverter
import app.space.sync.ReminderDataHolder
import app.space.sync.RemoveSpaceTask
import app.space.sync.SpaceSyncTask

class GroupShareService : Service(), GroupShareCallback {
    /**
     * Handler bound to the background HandlerThread started in onCreate. It is null until then, so
     * sendResultMessage drops messages sent earlier. Teardown quits its looper and clears its
     * service reference but leaves this field set.
     */
    @JvmField
    var workerHandler: GroupShareHandler? = null
    /**
     * Set to the GroupShareHelper object in onCreate. The code only tests it against null before
     * calling GroupShareHelper members, so it works as a marker that onCreate has run.
     */
    @JvmField
    var groupShareManager: GroupShareHelper? = null
    /**
     * The same binder is returned from every onBind call for this service instance.
     */
    @JvmField
    val serviceBinder: ServiceBinder = ServiceBinder(this)
    /**
     * Group context for the current action: key holds the group id, value the space id, label the
     * group name, and items the member data handed to the converter. doConnectSessionResults fills
     * it, and saveLocalReminders reads it for every item, so it has to be filled before a save
     * runs.
     */
    @JvmField
    val groupShareInfo: ReminderDataHolder = ReminderDataHolder()

    companion object {
        // Process-wide switch read by doConnectSessionResults. When it is false, action 0 returns
        // right after the setup-intent check, without filling groupShareInfo and without calling
        // stopWithMessage.
        @JvmField
        var isGroupShareEnabled = false
        // Process-wide flag holder that is set to false on every teardown, both in stopWithMessage
        // and in onDestroy.
        @JvmField
        val groupShareStateHolder: ServiceFlagSetter = ServiceFlagSetter()
    }

    /**
     * Deletes local group-share data for one space. It builds a RemoveSpaceTask with a
     * RemoveRemindersCallback on the same sync repository and runs it on the data source's disk
     * executor, so this call returns before the removal is done. A null spaceId is passed on
     * unchanged.
     */
    fun cleanGroupShareDataBySpaceId(spaceId: String?) {
        Logger2.logInfo("Group-GroupShareService", "cleanGroupShareDataBySpaceId spaceId:$spaceId")

        // The sync repository and its settings are cast to SyncRepository and
        // GroupShareDataSource; any other type throws ClassCastException here.
        val syncRepository = RepositoryProvider.provideSyncRepository(applicationContext) as SyncRepository
        val groupShareDataSource: GroupShareDataSource = syncRepository.settings as GroupShareDataSource
        val onSuccessCallback = RemoveRemindersCallback(syncRepository)

        groupShareDataSource.executor.diskIO.execute(
            RemoveSpaceTask(
                groupShareDataSource,
                spaceId,
                onSuccessCallback
            )
        )
    }

    /**
     * Continues an action once the share session is connected. Action 0 resolves the space and its
     * group, stores them in groupShareInfo, and then takes one of three paths: it starts the
     * family migration for group ids beginning with FMLY, posts message 2, or clears the space and
     * stops when no group id is found. Action 2 posts message 1, and any other action stops the
     * service.
     */
    fun doConnectSessionResults(what: Int, bundleRespGet: Bundle?) {
        ErrorLogger.log(
            "doConnectSessionResults - action : ",
            GroupShareIntentFactory.actionName(what),
            "Group-GroupShareService"
        )

        when (what) {
            0 -> {
                // A non-null setup intent means the share service is not registered yet, so this
                // action ends here and the intent queue moves on.
                if (GroupShareHelper.getServiceSetupIntent() != null) {
                    Logger2.logInfo(
                        "Group-GroupShareService",
                        "setGroupShareInfo service is not registered"
                    )
                    stopWithMessage("setGroupShareInfo END! groupId is empty")
                    return
                }

                if (!isGroupShareEnabled) {
                    return
                }

                // A null bundle gives a null spaceId, which is still stored before the space
                // lookup.
                val spaceId: String? = bundleRespGet?.getString("spaceId")
                val groupShareInfo: ReminderDataHolder = this.groupShareInfo
                groupShareInfo.value = spaceId
                // Both lookups run only while groupShareManager is set; without it, the group id
                // and label both become null.
                val spaceInfo: Space? =
                    if (groupShareManager != null) GroupShareHelper.getSpaceInfo(spaceId) else null
                groupShareInfo.key = spaceInfo?.groupId
                val groupId: String? = groupShareInfo.key
                val label: String? =
                    if (groupShareManager != null) GroupShareHelper.getGroupInfo(groupId)?.groupName else null
                groupShareInfo.label = label

                Logger2.logDebug(
                    "Group-GroupShareService",
                    "setGroupShareInfo groupId:" + groupShareInfo.key + " spaceId:" + groupShareInfo.value,
                )

                // No group was found for this space, so local data for the space id is removed and
                // the action ends. Example: a spaceId with no matching space leaves key null, so
                // RemoveSpaceTask runs for that spaceId and the service stops.
                if (groupShareInfo.key.isNullOrEmpty()) {
                    cleanGroupShareDataBySpaceId(groupShareInfo.value)
                    stopWithMessage("setGroupShareInfo END! groupId is empty")
                    return
                }

                val key: String? = groupShareInfo.key
                // Family groups are recognised by the FMLY prefix, compared case-sensitively
                // because ignoreCase is false. Their data goes through FamilyReminderMigrationTask
                // on the disk executor, and SaveSuccessCallback is given the original action and
                // bundle so the flow can go on afterwards.
                if (key != null && key.startsWith("FMLY", false)) {
                    val syncRepository = RepositoryProvider.provideSyncRepository(applicationContext)
                    val groupShareDataSource: GroupShareDataSource =
                        (syncRepository as SyncRepository).settings as GroupShareDataSource
                    val familyReminderMigrationTask: FamilyReminderMigrationTask =
                        FamilyReminderMigrationTask(
                            groupShareDataSource,
                            applicationContext,
                            groupShareInfo.key,
                            groupShareInfo.value,
                            SaveSuccessCallback(this, what, bundleRespGet)
                        )
                    groupShareDataSource.executor.diskIO.execute(familyReminderMigrationTask)
                    return
                } else {
                    // Every other group goes straight to the handler as message 2, with the action
                    // in arg1.
                    sendResultMessage(2, what, bundleRespGet)
                    return
                }
            }

            // When action 2 arrives here, it is posted as message 1 with 2 in arg1.
            2 -> {
                sendResultMessage(1, what, bundleRespGet)
            }

            else -> {
                stopWithMessage("doConnectSessionResults action not support")
            }
        }
    }

    /**
     * Entry point for every start request; stopWithMessage also calls it for queued intents. The
     * action comes from extraActionType, which defaults to -1 when it is absent, and the optional
     * bundle comes from extraBundle.
     */
    fun handleStartCommand(intent: Intent) {
        val actionType: Int = intent.getIntExtra("extraActionType", -1)
        val bundle: Bundle? = intent.getBundleExtra("extraBundle")

        ErrorLogger.log(
            "onStartCommand: called, action : ",
            GroupShareIntentFactory.actionName(actionType),
            "Group-GroupShareService",
        )

        // Action 1 clears the local data of one group. It always ends with stopWithMessage,
        // whether or not a group id was given, while the delete itself runs later on the disk
        // executor.
        if (actionType == 1) {
            val groupId: String? = bundle?.getString("keyGroupId")
            if (TextUtils.isEmpty(groupId)) {
                Logger2.logError(
                    "Group-GroupShareService",
                    "doClearGroupData groupId is null"
                )
            } else {
                Logger2.logDebug(
                    "Group-GroupShareService",
                    "doClearGroupData groupId:$groupId"
                )
                Logger2.logInfo(
                    "Group-GroupShareService",
                    "cleanGroupShareDataByGroupId groupId:$groupId"
                )

                val syncRepository = RepositoryProvider.provideSyncRepository(applicationContext) as SyncRepository
                val groupShareDataSource = syncRepository.settings as GroupShareDataSource
                val onSuccessCallback = RemoveRemindersCallback(syncRepository)
                // groupId is known to be non-empty at this point, so toString() yields the id
                // itself.
                groupShareDataSource.executor.diskIO.execute(
                    GroupDeleteTask(
                        groupShareDataSource,
                        groupId.toString(),
                        onSuccessCallback
                    )
                )
            }

            stopWithMessage("ACTION_CLEAR_GROUP_SHARE_DATA end")
            return
        }

        // With a connected session the action continues at once. Otherwise it is posted to the
        // worker handler as message 0, with the action in arg1.
        if (groupShareManager != null && GroupShareHelper.isSessionConnected()) {
            doConnectSessionResults(actionType, bundle)
            return
        }

        sendResultMessage(0, actionType, bundle)
    }

    /**
     * Starts a gear sync through the reminder repository and then refreshes all widgets. It is
     * called once saving has finished with at least one reminder saved.
     */
    fun notifyDataChanged() {
        (RepositoryProvider.provideReminderRepository(applicationContext) as ReminderRepository).startGearSync()
        WidgetUpdater.updateAllWidgets(applicationContext)
    }

    /**
     * Handles the result of a save on the share service. Status code 1 passes the success list to
     * saveLocalReminders with isDirty set to true. Any other code stops with the status message
     * and, when the bundle's showSharedToast flag is set, posts UiTask with argument 0 to the main
     * looper.
     */
    fun onSaveGroupShareResult(
        action: Int,
        what: Int,
        result: SharedItemListWithUriListResult,
        bundle: Bundle,
    ) {
        val status: CommonResultStatus = result.status

        if (status.code == 1) {
            saveLocalReminders(
                action,
                what,
                true,
                result.successList,
                bundle
            )
            return
        }

        // The stop call comes before the toast, so a queued intent may already have been handled
        // by the time the toast is posted.
        stopWithMessage("saveGroupShareInfo fail : " + status.message)

        val shouldShowToast: Boolean = bundle.getBoolean("showSharedToast")
        BooleanLog.logBoolean("showSharedToast:", "Group-GroupShareService", shouldShowToast)
        if (shouldShowToast) {
            Handler(Looper.getMainLooper()).post(UiTask(this, 0))
        }
    }

    /**
     * Turns shared items into local Reminders and saves them. With isDirty true, only reminders
     * that already exist locally are updated. With false, reminders are built or refreshed from
     * the item metadata. Each item adds one to RequestCounter; an item that gives no reminder
     * takes one off again below. When the count reaches zero, the result is posted with what as
     * the message code and action as arg1.
     */
    fun saveLocalReminders(
        action: Int,
        what: Int,
        isDirty: Boolean,
        itemList: List<SharedItemWithUriList>?,
        bundle: Bundle?,
    ) {
        val context: Context = applicationContext

        // There is nothing to save, so the group's pending-notification preference is removed and
        // the result is posted at once, without touching RequestCounter.
        if (itemList.isNullOrEmpty()) {
            GarroVoUtils.getCommonPreferences(context).edit()
                .remove("key_group_reminder_accept_invitation_need_to_notification" + groupShareInfo.key)
                .apply()
            Logger2.logInfo(
                "Group-GroupShareService",
                "saveLocalReminders itemList size is 0"
            )
            sendResultMessage(what, action, bundle)
            return
        }

        Logger2.logDebug(
            "Group-GroupShareService", "saveLocalReminders itemList.size():" + itemList.size
        )

        val itemsSize: Int = itemList.size
        // Both counters change under a lock on the RequestCounter class. One pending add is used
        // up, never dropping below 0, and the item count is added to the total. Example:
        // requestCount 0, needAddCount 1 and three items give requestCount 3 and needAddCount 0.
        synchronized(RequestCounter::class.java) {
            var needAddCount: Int = RequestCounter.needAddCount
            if (needAddCount > 0) {
                needAddCount--
                RequestCounter.needAddCount = needAddCount
            }
            Logger2.logDebug(
                "Group-RequestCount",
                "addCount current : " + RequestCounter.requestCount + " add : " + itemsSize + " needAddCount : " + RequestCounter.needAddCount
            )
            RequestCounter.requestCount += itemsSize
        }

        // Both maps are filled by the converter calls below, keyed by record id, and handed to
        // every SaveReminderCallback. accountNameList gets names for new items whose status is not
        // 2, and createUserList gets modifier names.
        val accountNameList: HashMap<String?, String?> = HashMap<String?, String?>()
        val createUserList: HashMap<String, String> = HashMap<String, String>()
        // The notification setting is read from the app's package-named preferences file and
        // defaults to true.
        val needToNotification: Boolean = MigrationPrefs.getBoolean(
            context,
            context.packageName + "_preferences",
            "settings_family_reminder_notification", true
        )

        val syncRepository: SyncRepository =
            RepositoryProvider.provideSyncRepository(context) as SyncRepository
        val reminderRepository: ReminderRepository =
            RepositoryProvider.provideReminderRepository(context) as ReminderRepository

        // Per-group flag, keyed by the group id in groupShareInfo, that the empty-list path
        // removes. It reads false when absent.
        val willNotification: Boolean = GarroVoUtils.getCommonPreferences(context)
            .getBoolean("key_group_reminder_accept_invitation_need_to_notification" + groupShareInfo.key, false)

        // Shared with the save callbacks, which trigger the final refresh once all items are done
        val savedCount = Ref.IntRef()
        // Each item ends in either a Reminder to save or null. Null items are counted off at the
        // bottom of the loop.
        for (sharedItem in itemList) {
            val groupData: ReminderDataHolder = groupShareInfo
            val groupShareDataSource: GroupShareDataSource =
                syncRepository.settings as GroupShareDataSource

            val legacyReminderConverter: LegacyReminderConverter = groupShareDataSource.localReminderManager

            var newReminder: Reminder?

            if (isDirty) {
                // Dirty items are matched only by record_id. The local row is read through Room's
                // performBlocking, which waits for the query before the loop continues. An item
                // with no record_id or no matching row gives null and is counted off.
                val recordId: String? = sharedItem.metaData.getOrDefault("record_id", null) as String?
                Logger2.logInfo("GroupShareDataSource", "setGroupShareInfo uuid: $recordId")
                if (!TextUtils.isEmpty(recordId)) {
                    val reminderDao = groupShareDataSource.localJobStore as com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
                    newReminder = performBlocking(
                        reminderDao.db,
                        false,
                        true,
                        ReminderByUuidQuery(recordId!!)
                    ) as Reminder?
                } else {
                    newReminder = null
                }
                if (newReminder == null) {
                    Logger2.logError("GroupShareDataSource", "setGroupShareInfo invalid uuid")
                }

                val groupId = groupData.key
                val spaceId = groupData.value
                val items = groupData.items

                if (newReminder != null) {
                    newReminder.groupId = groupId
                    newReminder.spaceId = spaceId
                    // The metadata value has to be a Long, or the cast throws. When it is absent,
                    // the local modifiedTime is used, which makes the dirty flag 0. Example: local
                    // 2000 and server 1500 give dirtyForGroupShare 1, while local 1500 and server
                    // 2000 give 0. modifiedTime is then raised by 1.
                    val serverModifiedTime: Long =
                        sharedItem.metaData.getOrDefault("mod_timestamp", newReminder.modifiedTime) as Long
                    newReminder.dirtyForGroupShare = (
                        if (newReminder.modifiedTime > serverModifiedTime) 1 else 0
                    )
                    newReminder.groupType = 1
                    newReminder.modifiedTime = newReminder.modifiedTime + 1L
                    LegacyReminderConverter.applyGroupShareData(newReminder, sharedItem, items)

                    // Server contents are passed to MainListConsumer together with the reminder's
                    // attachment list, or an empty list when it has none.
                    val contentList = sharedItem.contentList
                    if (contentList != null && contentList.size != 0) {
                        val attachedFileList: List<AttachedFile>? = newReminder.attachedFileList
                        contentList.forEach(MainListConsumer(attachedFileList ?: emptyList<AttachedFile>(), 1))
                    }
                }
            } else {
                val groupId = groupData.key
                val spaceId = groupData.value
                val items = groupData.items

                val metaData = sharedItem.metaData

                var onlyUpdateAlarm = false

                // item_status defaults to 0 when absent. Status 2 is handled apart in the naming
                // step and in the normalising step below.
                val recordId: String? = metaData.getOrDefault("record_id", null) as String?
                var itemStatus: Int = metaData.getOrDefault("item_status", 0) as Int
                // Unlike the dirty path, this server time comes from the shared item itself rather
                // than from its metadata.
                val serverModifiedTime: Long = sharedItem.modifiedTime

                Logger2.logInfo(
                    "GroupShareReminderConverter",
                    "toReminderItem uuid: $recordId"
                )

                var newItem1: Reminder?

                if (!TextUtils.isEmpty(recordId)) {
                    val reminderDao = groupShareDataSource.localJobStore as com.samsung.android.app.reminder.room.dao.ReminderDaoImpl
                    newItem1 = performBlocking(
                        reminderDao.db,
                        false,
                        true,
                        ReminderByUuidQuery(recordId!!)
                    ) as Reminder?
                } else {
                    newItem1 = null
                }

                // There is no local row, so a fresh Reminder takes the record id as its uuid when
                // one exists, and a name for it is recorded for the save callback.
                if (newItem1 == null) {

                    newItem1 = Reminder()

                    if (!TextUtils.isEmpty(recordId)) {
                        newItem1.uuid = recordId!!
                    }

                    if (itemStatus != 2) {
                        var memberName = LegacyReminderConverter.findMemberName(
                            sharedItem.leaderId,
                            items
                        )

                        // Falls back to a string resource when no member name is found for the
                        // leader id.
                        if (TextUtils.isEmpty(memberName)) {
                            memberName = context.getString(2131951937)
                        }
                        accountNameList.put(recordId, memberName)

                    } else {
                        LegacyReminderConverter.putModifierName(
                            context,
                            createUserList,
                            recordId,
                            sharedItem,
                            items,
                            0,
                            itemStatus
                        )
                    }
                } else {
                    // This is the server time stored with the local reminder, or 0 when it has
                    // none, so any server time above 0 counts as newer.
                    val localModifiedTime: Long = newItem1.groupShare?.serverModifiedTime ?: 0L

                    Logger2.logInfo(
                        "GroupShareReminderConverter",
                        "toReminderItem server modifiedTime:" + serverModifiedTime + " local modifiedTime:" + localModifiedTime
                    )

                    // A copy that is not newer than the local one is skipped, except for event type 999,
                    // where only the alarm data is refreshed
                    if (serverModifiedTime <= localModifiedTime && newItem1.eventType != 999) {
                        newItem1 = null
                    } else {
                        // This is true only when the item passed the check for event type 999
                        // without a newer server time. Example: server 100, local 100 and event
                        // type 999 give onlyUpdateAlarm true, while server 120 gives false and a
                        // full rebuild.
                        onlyUpdateAlarm = serverModifiedTime <= localModifiedTime
                        LegacyReminderConverter.putModifierName(
                            context,
                            createUserList,
                            recordId,
                            sharedItem,
                            items,
                            newItem1.itemStatus,
                            itemStatus
                        )
                    }
                }

                // Three outcomes are possible: the item is skipped (null), only its event type and
                // dates are refreshed, or the reminder is fully rebuilt from metadata.
                if (newItem1 == null) {
                    newReminder = null
                } else if (onlyUpdateAlarm) {
                    Logger2.logInfo(
                        "GroupShareReminderConverter",
                        "toReminderItem onlyUpdateAlarm after fota"
                    )
                    LegacyReminderConverter.applyEventType(newItem1, metaData)
                    LegacyReminderConverter.applyDatesData(newItem1, metaData)
                    newReminder = newItem1

                } else {
                    newItem1.groupId = groupId
                    newItem1.spaceId = spaceId

                    // The local dirty and deleted marks are cleared, and the reminder is marked
                    // with group type 1.
                    newItem1.dirtyForGroupShare = 0
                    newItem1.deletedForGroupShare = 0
                    newItem1.groupType = 1

                    // Timestamps can arrive as any type and are parsed through toString(). A
                    // non-numeric value or a stored null becomes 0, and a missing key falls back
                    // to the local time.
                    val createTimestamp: Any? = metaData.getOrDefault("create_timestamp", newItem1.createdTime)
                    var valueCreate: Long
                    if (createTimestamp != null) {
                        try {
                            valueCreate = createTimestamp.toString().toLong()
                        } catch (e: NumberFormatException) {
                            Logger2.logError("GroupShareReminderConverter", "castObjectToLong error set result 0L")
                            valueCreate = 0L
                        }
                    } else {
                        valueCreate = 0L
                    }

                    val modTimestamp: Any? = metaData.getOrDefault("mod_timestamp", newItem1.modifiedTime)
                    var effectiveEditTimestamp: Long
                    if (modTimestamp != null) {
                        try {
                            effectiveEditTimestamp = modTimestamp.toString().toLong()
                        } catch (e: NumberFormatException) {
                            Logger2.logError("GroupShareReminderConverter", "castObjectToLong error set result 0L")
                            effectiveEditTimestamp = 0L
                        }
                    } else {
                        effectiveEditTimestamp = 0L
                    }

                    // The edit time is never earlier than the creation time. Example: create 1000
                    // and mod 900 give an edit time of 1000.
                    if (effectiveEditTimestamp < valueCreate) {
                        effectiveEditTimestamp = valueCreate
                    }

                    newItem1.createdTime = valueCreate

                    // The title is reset to null before the converter's applyGroupShareData step
                    // below.
                    newItem1.title = null

                    // item_status is read again and normalised so that 2 stays 2 and every other
                    // value becomes 0. Example: 1 becomes 0.
                    itemStatus =
                        metaData.getOrDefault("item_status", 0) as Int

                    if (itemStatus != 2) {
                        itemStatus = 0
                    }

                    newItem1.itemStatus = itemStatus

                    // modifiedTime only moves forward, except for a completed reminder, which
                    // always takes the server edit time even when it is older.
                    if (newItem1.modifiedTime < effectiveEditTimestamp || newItem1.isCompleted) {
                        newItem1.modifiedTime = effectiveEditTimestamp
                    }

                    // A negative default means the value is absent. favorite has to be an Int,
                    // while weight may be any Number.
                    val favorite: Int = metaData.getOrDefault("favorite", -1) as Int
                    if (favorite >= 0) newItem1.favorite = favorite

                    val weight: Long = (metaData.getOrDefault("weight", -1L) as Number).toLong()
                    if (weight >= 0L) newItem1.setWeight(weight)

                    LegacyReminderConverter.applyGroupShareData(newItem1, sharedItem, items)
                    // Newer items carry parallel typeListV2, textListV2 and isCheckedV2 lists.
                    // Each text index takes its type and checked state from the same index of the
                    // other two, so those need at least as many entries as textListV2. If any of
                    // the three is null or empty, the reminder gets an empty contents list.
                    if (metaData.get("typeListV2") != null) {
                        val contentsList: MutableList<Contents> = ArrayList<Contents>()
                        val typeListV2 = metaData.getOrDefault("typeListV2", ArrayList<Int?>()) as List<Int?>?
                        val textListV2 = metaData.getOrDefault("textListV2", ArrayList<String?>()) as List<String?>?
                        val isCheckedV2 = metaData.getOrDefault("isCheckedV2", ArrayList<Boolean?>())
                            as List<Boolean?>?

                        if ((typeListV2 != null) && !(typeListV2.isNullOrEmpty())
                            && (textListV2 != null) && !(textListV2.isNullOrEmpty()) && (isCheckedV2 != null) && !(isCheckedV2.isNullOrEmpty())) {
                            for ((index, textV2) in textListV2.withIndex()) {
                                val tempContent = Contents(
                                    -1,
                                    newItem1.uuid,
                                    typeListV2.get(index) as Int,
                                    textV2,
                                    isCheckedV2.get(index) as Boolean
                                )
                                contentsList.add(tempContent)
                            }
                        }
                        newItem1.setContents(contentsList)
                    } else {
                        // Older items carry one text plus checklist and isChecked lists. The
                        // existing type 1 content is kept with its text updated, or a new
                        // unchecked one is made. Each checklist line becomes a type 2 content,
                        // checked from isChecked at the same index, and only when both lists are
                        // non-empty.
                        val text = (metaData.getOrDefault("text", "") as String)

                        val contentChecked =
                            ArrayList<Contents>()
                        val contentText = newItem1.getContentsByType(1)

                        if (contentText != null) {

                            if (text != contentText.text) {
                                contentText.text = text
                            }

                            contentChecked.add(contentText)

                        } else {
                            val tempContent = Contents(
                                -1,
                                newItem1.uuid,
                                1,
                                text,
                                false
                            )
                            contentChecked.add(tempContent)
                        }
                        val checkList: List<String> =
                            metaData.getOrDefault("checklist", ArrayList<String>()) as List<String>
                        val checkedList: List<Boolean> =
                            metaData.getOrDefault("isChecked", ArrayList<Boolean>()) as List<Boolean>

                        if (checkList.size > 0 && checkedList.size > 0) {
                            for ((index, checkText) in checkList.withIndex()) {
                                val tempContent = Contents(
                                    -1,
                                    newItem1.uuid,
                                    2,
                                    checkText,
                                    checkedList.get(index) as Boolean
                                )
                                contentChecked.add(tempContent)

                            }
                        }

                        newItem1.setContents(contentChecked)
                    }

                    LegacyReminderConverter.applyEventType(newItem1, metaData)
                    LegacyReminderConverter.applyDatesData(newItem1, metaData)

                    // Only card type 7 is stored. The existing web card is updated in place, or a
                    // new one is built from the three info strings. Other types leave the web card
                    // as it was.
                    val appCardType: Int = CollectionUtils.getInt(metaData, "app_card_type", 0)
                    if (appCardType != 0 && appCardType == 7) {
                        val cardData: CardData =
                            if (newItem1.webCardData != null) {
                                newItem1.webCardData!!.apply {
                                    cardType = appCardType
                                    data1 = metaData.getOrDefault("app_card_info_1", null) as String?
                                    data2 = metaData.getOrDefault("app_card_info_2", null) as String?
                                    data3 = metaData.getOrDefault("app_card_info_3", null) as String?
                                }
                            } else {
                                CardData(
                                    -1,
                                    newItem1.uuid,
                                    appCardType,
                                    metaData.getOrDefault("app_card_info_1", null) as String?,
                                    metaData.getOrDefault("app_card_info_2", null) as String?,
                                    metaData.getOrDefault("app_card_info_3", null) as String?,
                                    null
                                )
                            }
                        newItem1.setWebCardData(cardData)
                    }

                    // Existing attachments are dropped. Names of files with a non-empty name are
                    // collected, and ModelUtils deletes those image files before the list is
                    // cleared, so the list below is built only from server contents.
                    if (newItem1.attachedFileList != null && newItem1.attachedFileList!!.size > 0) {
                        if (newItem1.attachedFileList != null && newItem1.attachedFileList!!.size > 0) {
                            val attachedFileList: List<AttachedFile> = newItem1.attachedFileList!!
                            val attachedFilesNames: HashSet<String> = HashSet<String>()
                            for (file in attachedFileList) {
                                if (TextUtils.isEmpty(file.fileName)) {
                                    continue
                                }
                                attachedFilesNames.add(file.fileName!!)
                            }

                            ModelUtils.deleteImageFiles(
                                context,
                                legacyReminderConverter.cardDataDao,
                                attachedFilesNames
                            )
                        }
                        newItem1.attachedFileList = null
                    }

                    // Each content that has a thumbnail URI is copied with
                    // FileUtils2.copyUriToFilesDir under its own file name. An SQLiteException
                    // from the copy is logged and the loop goes on. The URI is hidden from the log
                    // on user builds.
                    val contents: List<SharedItemWithUriList.Content> = sharedItem.contentList
                    for (content in contents) {
                        if (content.thumbnailFileUri != null) {

                            val imageFileName: String? = content.getFileName()
                            val contentUri: Uri? = content.thumbnailFileUri

                            Logger2.logInfo(
                                "FileUtils",
                                "copyImageFileFromUri: started, contentUri : " + (if (Logger2.isUserBuild()) "contentUri" else contentUri)
                            )

                            if (contentUri == null) {
                                Logger2.logError(
                                    "FileUtils",
                                    "copyImageFileFromUri uri is null"
                                )
                            } else {
                                try {
                                    FileUtils2.copyUriToFilesDir(
                                        context, contentUri, imageFileName
                                    )
                                } catch (e: SQLiteException) {
                                    Logger2.logError(
                                        "FileUtils",
                                        "copyImageFileFromUri: e : $e"
                                    )
                                }
                            }
                        }
                    }

                    val uuid1 = newItem1.uuid

                    // Every content, with or without a thumbnail, becomes an AttachedFile of type
                    // 8, with order index 0, 1, 2 and so on in list order. The list is set only
                    // when at least one file was made; otherwise it stays null.
                    val orderedFileList: MutableList<AttachedFile> = ArrayList<AttachedFile>()
                    var orderIndex: Int = 0

                    for (con in contents) {
                        val file: AttachedFile =
                            AttachedFile(
                                -1,
                                uuid1,
                                con.getFileName(),
                                true,
                                con.getHash(),
                                8,
                                orderIndex++
                            )
                        orderedFileList.add(file)
                    }

                    if (orderedFileList.size > 0) {
                        newItem1.attachedFileList = orderedFileList
                    }
                    newReminder = newItem1
                }
            }

            // No reminder came from this item, so one request is taken off the counter. If that
            // was the last one, the result is posted and, when savedCount is above 0,
            // notifyDataChanged runs.
            if (newReminder == null) {
                RequestCounter.decrementCount()
                if (RequestCounter.getCount() == 0) {
                    sendResultMessage(what, action, bundle)
                    if (savedCount.element > 0) {
                        notifyDataChanged()
                    }
                }
                continue
            }

            // The counter is incremented before the save is started, and the same IntRef is handed
            // to the callback.
            savedCount.element++

            val saveReminderCallback = SaveReminderCallback(
                this@GroupShareService,
                isDirty,
                needToNotification,
                newReminder,
                accountNameList,
                createUserList,
                willNotification,
                context,
                itemList,
                sharedItem,
                reminderRepository,
                what,
                action,
                bundle,
                savedCount
            )

            val saveFailureCallback =
                SaveFailureCallback(this@GroupShareService)

            // The save goes through the repository with request type GROUP_SHARE, and its success
            // and failure are reported to the two callbacks built above.
            reminderRepository.addReminderInternal(
                context,
                newReminder,
                RequestType.GROUP_SHARE,
                false,
                saveReminderCallback,
                saveFailureCallback,
                false
            )
        }
        return
    }

    /**
     * Posts what and arg1, with the bundle as data, to the worker handler. It does nothing when
     * the handler was never created. The Message is obtained from that handler.
     */
    fun sendResultMessage(what: Int, arg1: Int, bundle: Bundle?) {
        val currentHandler: GroupShareHandler? = workerHandler
        if (currentHandler == null) {
            return
        }
        val obtainedMessage: Message = currentHandler.obtainMessage()
        obtainedMessage.what = what
        obtainedMessage.arg1 = arg1
        obtainedMessage.data = bundle

        val handler: GroupShareHandler? = workerHandler
        handler!!.sendMessage(obtainedMessage)
    }

    /**
     * Ends the current action. It is synchronized on the service instance, so two finishing paths
     * cannot poll the queue at the same time. A waiting intent is handled right away on the
     * calling thread. Otherwise the session listener is removed, the handler's looper is quit, the
     * service is stopped and the flag is reset.
     */
    @Synchronized
    fun stopWithMessage(message: String?) {
        Logger2.logInfo("Group-GroupShareService", message.toString())

        val actionQueue: ConcurrentLinkedQueue<Intent?>? =
            GroupShareIntentFactory.queueHolder.intentQueue as ConcurrentLinkedQueue<Intent?>?

        val nextIntent: Intent? = actionQueue?.poll()
        if (nextIntent != null) {
            Logger2.logDebug(
                "Group-GroupShareService",
                "stopWithMessage send new intent "
            )

            // The next intent runs inside this synchronized call, so any nested stopWithMessage it
            // makes takes the same reentrant lock again instead of blocking.
            handleStartCommand(nextIntent)
        } else {
            Logger2.logDebug(
                "Group-GroupShareService",
                "stopWithMessage stopSelf"
            )

            if (groupShareManager != null) {
                GroupShareHelper.groupInfo = null
            }

            workerHandler?.apply {
                looper.quit()
                service = null
            }

            stopSelf()
            groupShareStateHolder.setFlag(false)
        }
    }

    /**
     * Starts a sync of the given groups and spaces on the disk executor. Null lists become empty
     * lists, and ListCallback, built with this service, is passed to the task.
     */
    fun requestGroupShareSync(groupIds: List<*>?, spaceIds: List<*>?, token: String?) {
        val syncRepository = RepositoryProvider.provideSyncRepository(applicationContext)
        val listCallback: ListCallback = ListCallback(this)
        val dataSource: GroupShareDataSource = (syncRepository as SyncRepository).settings as GroupShareDataSource

        val task: SpaceSyncTask = SpaceSyncTask(dataSource, groupIds ?: emptyList<Any>(), spaceIds ?: emptyList<Any>(), token, listCallback)

        dataSource.executor.diskIO.execute(task)
    }

    /**
     * Binding does not start any action; it only hands out the service's binder.
     */
    override fun onBind(intent: Intent): IBinder {
        return serviceBinder
    }

    /**
     * The background thread and handler are set up before anything can post to them. Then a
     * ServiceSessionListener is registered with GroupShareHelper; the teardown in stopWithMessage
     * and in onDestroy clears it again.
     */
    override fun onCreate() {
        Logger2.logDebug("Group-GroupShareService", "onCreate")
        super.onCreate()

        val handlerThread = HandlerThread("Group-GroupShareService", Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()

        workerHandler = GroupShareHandler(applicationContext, this, handlerThread.looper)
        groupShareManager = GroupShareHelper
        GroupShareHelper.groupInfo = ServiceSessionListener(this)
    }

    /**
     * Repeats the final teardown of stopWithMessage, except for stopSelf, so it also runs after
     * stopWithMessage has already quit the looper.
     */
    override fun onDestroy() {
        Logger2.logInfo("Group-GroupShareService", "onDestroy")
        if (groupShareManager != null) {
            GroupShareHelper.groupInfo = null
        }
        workerHandler?.apply {
            looper.quit()
            service = null
        }
        groupShareStateHolder.setFlag(false)
        super.onDestroy()
    }

    /**
     * Each start request is handled directly on the main thread. The value 2 is returned to the
     * system as the restart mode.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Logger2.logInfo("Group-GroupShareService", "onStartCommand: startId : $startId")

        handleStartCommand(intent)
        return 2
    }
}
