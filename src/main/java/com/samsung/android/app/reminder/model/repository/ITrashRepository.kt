package com.samsung.android.app.reminder.model.repository

import com.samsung.android.app.reminder.ui.list.ListPresenterHolder

/**
 * What the trash repository offers its callers: the trashed reminders, their count and their
 * restore. The process holds one implementation, kept in RepositoryHolder as an EventMarker.
 */
interface ITrashRepository : EventMarker {
    fun getTrash(uuid: String, requestCallback: NestedListCallback, listener: ActionCallback?)

    fun getTrashItemCount(): Int

    fun restoreTrashItems(uuidList: List<String>, callback: HashMapCallback, listener: ListPresenterHolder?)
}
