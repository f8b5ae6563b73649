package com.samsung.android.app.reminder.ui.list.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MainListPresenter.loadReminders(listType: Int) {
    // Loading runs on IO and the result is applied on Main, because the view is touched there.
    val listAndCount = withContext(Dispatchers.IO) { loadListAndCount(listType) }
    withContext(Dispatchers.Main) {
        applyLoadedReminders(listAndCount)
    }
}
