package com.samsung.android.app.reminder.model.repository

import android.content.Context
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory

/**
 * What the sync repository offers the synchronizers: reading local reminders, dates and space
 * categories to upload, and writing the changes they download. The process holds one
 * implementation, kept in RepositoryHolder as a TaskMarker.
 */
interface ISyncRepository : TaskMarker {
    fun attachWebCard(context: Context, reminder: Reminder, requestType: DataCallback.RequestType, callback: ReminderCallback?)

    fun deleteDates(uuid: String)

    fun deleteSyncedReminders(uuids: List<String>, requestType: DataCallback.RequestType)

    fun getAllDates(): List<Dates?>

    fun getDirtySpaceCategories(vararg spaceType: Int): List<SpaceCategory?>

    fun getReminder(id: Long, time: Long): Reminder?

    fun getRemindersByIds(uuidList: List<String>, type: DataCallback.RequestType): ArrayList<Reminder>

    fun queryReminders(ids: List<String>, requestType: DataCallback.RequestType, explorationMode: Boolean): ArrayList<Reminder>

    fun getSpaceCategory(spaceId: String, type: DataCallback.RequestType): SpaceCategory?

    fun getRemindersByType(vararg eventType: Int): List<SpaceCategory>

    fun getSpaceCategoriesByIds(spaceIds: List<String>, type: DataCallback.RequestType): ArrayList<SpaceCategory>

    fun updateIconIndex(iconIndexMap: Map<String, Int>)

    fun deleteReminders(ids: List<Map.Entry<String, Array<*>>>): List<Any?>

    fun updateReminderChanges(refReminder: Reminder?, newReminder: Reminder?, notifyTriggered: Boolean): Boolean

    fun updateAttachedFiles(attachedFiles: List<AttachedFile>?, needChangeNameMap: Map<String, String>)

    fun replaceAttachedFiles(reminderUuid: String, attachedFiles: List<AttachedFile>, requestType: DataCallback.RequestType?, notifyTriggered: Boolean)

    fun updateReminderOrder(reminders: List<Map.Entry<String, Array<*>>>)

    fun reRegisterAlarms(ids: ArrayList<String>)
}
