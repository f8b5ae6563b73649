package com.samsung.android.app.reminder.ui.list.main

import java.util.function.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MainListPresenter.getTrashItemCount(consumer: Consumer<Int>?) {
    // The count is fetched on IO and delivered on Main, so the consumer runs on the UI thread.
    val count = withContext(Dispatchers.IO) { trashItemCount() }
    withContext(Dispatchers.Main) {
        notifyTrashItemCount(consumer, count)
    }
}

/** The coroutine Java menu actions launch on the presenter's scope to count the trash (TrashItemCountAction). */
fun getTrashItemCountBlock(presenter: MainListPresenter, consumer: Consumer<Int>?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    presenter.getTrashItemCount(consumer)
}
