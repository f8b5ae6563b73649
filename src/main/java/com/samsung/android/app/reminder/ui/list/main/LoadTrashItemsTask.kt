package com.samsung.android.app.reminder.ui.list.main

import app.reminder.attachment.TrashItem
import com.samsung.android.app.reminder.model.type.ListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTrashItemsTask(private val presenter: MainListPresenter, private val reminders: List<TrashItem?>?) {
    suspend fun run() {
        // Build the list on the IO dispatcher, then apply it on the main thread
        val trashList = withContext(Dispatchers.IO) { BuildTrashListTask(presenter, reminders).run() } as List<ListItem>
        withContext(Dispatchers.Main) { ApplyTrashItemsTask(presenter, trashList).run() }
    }
}
