package com.samsung.android.app.reminder.model.repository

import android.content.Context
import android.util.Pair
import app.widget.filter.WidgetFilterCallback
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.list.ReminderDeleteCallback

/**
 * Everything the reminder repository offers its callers: reading reminders and space categories,
 * saving and moving them, setting up their alarms and asking for their sync. The process holds one
 * implementation, kept in RepositoryHolder as a ListenerMarker.
 */
interface IReminderRepository : ListenerMarker {
    fun getSpaceCategoryAsync(spaceCategoryId: String?, callback: SpaceCategoryCallback?)

    fun getSpaceCategoryByGroupId(groupId: String): SpaceCategory?

    fun setupAlarms(baseTime: Long, callback: MapResultCallback?, errorCallback: ActionCallback?, includeTime: Boolean, includePlace: Boolean, includeCondition: Boolean, includeRepeat: Boolean, includeNotification: Boolean, runNow: Boolean, forceUpdate: Boolean)

    fun syncLocalReminders(forceSync: Boolean, delayed: Boolean)

    fun startGearSync()

    fun syncGraphReminders(requestUrgently: Boolean)

    fun syncGroupReminders(spaceIdList: ArrayList<String?>, isAddOrDelete: Boolean)

    fun requestStartSync(requestType: RequestType, startSyncNow: String?, requestUrgently: Boolean)

    fun startSyncForType(requestType: RequestType, startSyncNow: String?, requestUrgently: Boolean, forceSync: Boolean, delayed: Boolean)

    fun syncForRequestTypes(requestTypeSet: Set<RequestType>, shareSpaceIdList: List<String>, forceSync: Boolean, requestUrgently: Boolean)

    fun requestSyncForReminders(reminderSet: Set<Reminder>, callback: ListSuccessCallback?, errorCallback: ActionCallback?)

    fun requestSyncForUuids(uuidSet: Set<String>, requestTypeSet: Set<RequestType>, callback: ListSuccessCallback?, errorCallback: ActionCallback?, forceSync: Boolean)

    fun addReminder(context: Context, reminder: Reminder, reminderCallback: ReminderCallback?, errorCallback: ActionCallback?)

    fun addReminderInternal(context: Context, reminder: Reminder, reqType: RequestType, fromUs: Boolean, reminderCallback: ReminderCallback?, errorCallback: ActionCallback?, isForceUpdate: Boolean)

    fun addReminderForGroupType(context: Context, reminder: Reminder, fromUs: Boolean, reminderCallback: ReminderCallback?, errorCallback: ActionCallback?, isForceUpdate: Boolean)

    fun updateSpaceCategory(spaceCategory: SpaceCategory, requestType: RequestType, spaceCategoryCallback: SpaceCategoryCallback?)

    fun loadRemindersForType(queryType: Int, listType: Int, fromNative: Boolean)

    fun updateAlarmWithBaseTime(baseTime: Long, uuid: String)

    fun requestSyncByGroupType(groupType: Int)

    fun updateAlarm(reminderUuids: List<String>?, requestType: Int, transition: Int, geofenceId: Int, baseTime: Long, callback: ListSuccessCallback?, errorCallback: ActionCallback?, urgent: Boolean)

    fun updateFavoriteSpaceCategory(timeStamp: Long, favoriteIdList: List<String>, normalIdList: List<String>)

    fun updateFavoriteSpaceCategoryNow(favoriteIdList: List<String>, normalIdList: List<String>)

    fun deleteReminder(uuidToDelete: String)

    fun moveReminders(reminderUuidList: List<String>, fromSpaceCategoryId: String?, type: Int, currentSpaceCategoryId: String?, toSpaceCategoryId: String?, requestCallback: HashMapCallback?)

    fun getRecentCallReminders(number: String, callback: ListSuccessCallback)

    fun syncReminder(uuid: String?, requestType: RequestType)

    fun requestRequestsByUuids(reminderSet: Set<Reminder>, isShared: Boolean, callback: ListSuccessCallback?)

    fun queryRemindersByTypes(uuidSet: Set<String?>, shared: Boolean, requestTypeSet: Set<RequestType?>, callback: ListSuccessCallback?, isFree: Boolean)

    fun updateRemindersAsync(uuidSet: HashSet<String>, callback: ListSuccessCallback, errorCallback: ActionCallback?, forceUpdate: Boolean)

    fun updateRemindersOfType(uuidSet: Set<String>, requestType: RequestType, callback: ListSuccessCallback?, errorCallback: ActionCallback?, forceUpdate: Boolean)

    fun syncRemindersBySharing(reminderSet: Set<Reminder>, callback: ReminderDeleteCallback?, errorCallback: ActionCallback?)

    fun fetchSpaceReminders(spaceIdList: List<String>, requestType: RequestType, setRequestCallback: SetRequestCallback?, errorCallback: ActionCallback?)

    fun updateAlarmRepo(reminderUuid: String)

    fun updateAlarmRepo(reminderUuid: List<String>?)

    fun getActiveCallReminders(): List<Reminder>

    fun getReminderCounts(): ArrayList<Pair<Long,Long>>

    fun getCompleteRemindersForList(callback: ReminderListCallback, errorCallback: ActionCallback?, listType: Int, sortBy: Int, isDescOrderSortBy: Boolean, spaceIdList: List<String>?)

    fun getReminder(reminderUUID: String, callback: ReminderCallback?, errorCallback: ActionCallback?)

    fun getRemindersByUuids(uuidList: List<String>, callback: ReminderListCallback?, errorCallback: ActionCallback?, urgent: Boolean, runNow: Boolean)

    fun splitByGroupShare(reminderSet: Set<Reminder>, isShared: Boolean): Set<String>

    fun getReminderMap(): Map<String, Int>

    fun getRemindersForListCached(listType: Int, spaceIdList: List<String>?): List<Reminder>

    fun fetchRemindersOfUuids(errorCallback: ActionCallback?, requestCallback: ReminderListCallback?, reminderUuidList: List<String>)

    fun getRemindersForList(callback: ReminderListCallback, errorCallback: ActionCallback?, listType: Int, spaceIdList: List<String>?)

    fun getRemindersForListPaged(callback: WidgetFilterCallback, listener: ActionCallback?, listType: Int, sortBy: Int, pageCount: Int, pageStart: Int, isDescOrderSortBy: Boolean, spaceIdList: List<String>?)

    fun getSpaceCategory(spaceCategoryId: String?): SpaceCategory?

    fun getSpaceCategoriesByType(vararg spaceCategoryType: Int): List<SpaceCategory>

    fun getSpaceCategoriesAsync(requestCallback: ItemListCallback?, errorCallback: ActionCallback?, vararg spaceCategoryType: Int)
}
