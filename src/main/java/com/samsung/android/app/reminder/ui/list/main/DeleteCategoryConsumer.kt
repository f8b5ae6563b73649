/*
 * Handles a confirmed category delete from the main list fragment. It logs an analytics event and
 * the number of spaces, then asks the repository for those spaces' reminders with a LOCAL request.
 * Results go to DeleteCategoriesListener for the presenter, and failures go to FailureLogCallback.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import androidx.core.util.Consumer
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import app.prefs2.DebugLog
import repository.ReminderRepository

private const val TAG = "MainListPresenter"

internal class DeleteCategoryConsumer(val fragment: MainListFragment) : Consumer<Any> {
    override fun accept(o: Any) {
        // The cast is unchecked: an argument that is not a list throws here, before any event is
        // logged.
        @Suppress("UNCHECKED_CAST") val spaces = o as List<String>
        AnalyticsHelper.logEvent(fragment.context, R.string.screen_reminders, R.string.category_detail_delete_category)
        val presenter = fragment.presenter
        val repository = presenter.reminderRepository as ReminderRepository
        val requestType = RequestType.LOCAL
        val deleteCallback = DeleteCategoriesListener(presenter)
        val exceptionListener = FailureLogCallback()
        DebugLog.logCount(spaces.size, "onConfirmDeleteCategory ", TAG)
        repository.fetchSpaceReminders(spaces, requestType, deleteCallback, exceptionListener)
    }
}
