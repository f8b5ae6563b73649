/*
 * Reloads the space category for the presenter's current spaceId from its reminder repository, and
 * throws if the repository is null.
 */
package com.samsung.android.app.reminder.ui.list.main

import repository.ReminderRepository
import com.samsung.android.app.reminder.model.type.SpaceCategory

class RestoreSpaceCategoryTask(private val presenter: MainListPresenter) {
    fun run(): SpaceCategory? {
        return (presenter.reminderRepository as ReminderRepository?)!!.getSpaceCategory(
            presenter.spaceId
        )
    }
}
