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

/** The coroutine MainListPresenter.loadReminders launches: loads the list of the given list type and applies it. */
internal fun loadRemindersBlock(presenter: MainListPresenter, listType: Int): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    presenter.loadReminders(listType)
}
