/*
 * Takes a reminder list from the repository, saves its uuids as the presenter's
 * localSearchedUuids, and then passes the list to onRemindersLoaded as a non-LiveData load.
 */
package com.samsung.android.app.reminder.ui.list.search

import com.samsung.android.app.reminder.model.type.Reminder

class LocalSearchResultCallback(val presenter: SearchListPresenter) : com.samsung.android.app.reminder.model.repository.ReminderListCallback {
    override fun onSuccess(reminders: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val reminders = reminders as List<Reminder>
        presenter.localSearchedUuids = reminders.map { it.uuid }
        presenter.onRemindersLoaded(reminders, isFromLiveData = false)
    }
}
