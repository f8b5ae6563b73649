/*
 * Deletes a space category in two steps. It counts the space's reminders on the IO dispatcher,
 * then passes that count to the three-argument deleteCategory on the main dispatcher.
 */
package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.model.type.SpaceCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MainListPresenter.deleteCategory(
    spaceId: String,
    spaceCategory: SpaceCategory?
) {
    val reminderCount = withContext(Dispatchers.IO) { countBySpace(spaceId) }
    withContext(Dispatchers.Main) {
        // A null category skips the deletion, but the count query has already run.
        spaceCategory?.let { deleteCategory(spaceId, reminderCount, it) }
    }
}

/** The coroutine Java callers launch on the presenter's scope to delete a category (DeleteCategoryConsumer2). */
fun deleteCategoryBlock(presenter: MainListPresenter, spaceId: String, spaceCategory: SpaceCategory?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    presenter.deleteCategory(spaceId, spaceCategory)
}
