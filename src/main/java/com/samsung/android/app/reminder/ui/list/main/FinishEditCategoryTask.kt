/*
 * Fetches the space category for the given spaceId from the presenter's reminder repository; a
 * null repository throws instead of returning null.
 */
package com.samsung.android.app.reminder.ui.list.main

import repository.ReminderRepository
import com.samsung.android.app.reminder.model.type.SpaceCategory

class FinishEditCategoryTask(private val presenter: MainListPresenter, private val spaceId: String?) {
    fun run(): SpaceCategory? {
        return (presenter.reminderRepository as ReminderRepository?)!!.getSpaceCategory(
            spaceId
        )
    }
}
