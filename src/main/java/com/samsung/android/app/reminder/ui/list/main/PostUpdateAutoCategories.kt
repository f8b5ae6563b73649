/*
 * Loads the reminder counts on the IO dispatcher and wraps them in an AutoCategoryList. It then
 * passes the list to the view on the main thread.
 */
package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.model.type.AutoCategoryList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.ReminderRepository

suspend fun MainListPresenter.postUpdateAutoCategories() {
    val autoCategory = withContext(Dispatchers.IO) {
        AutoCategoryList((reminderRepository as ReminderRepository).getReminderCounts())
    }

    withContext(Dispatchers.Main) {
        view.setAutoCategoryList(autoCategory)
    }
}
