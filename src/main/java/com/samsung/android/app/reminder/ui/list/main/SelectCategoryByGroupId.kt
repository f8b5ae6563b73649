package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.model.type.SpaceCategory
import repository.ReminderRepository

internal suspend inline fun selectCategoryByGroupId(presenterout: MainListPresenter, groupid: String): SpaceCategory? {
    val presenter = presenterout
    val groupId = groupid
    // Assumes the repository is a ReminderRepository; any other implementation throws
    // ClassCastException.
    return (presenter.reminderRepository as ReminderRepository).getSpaceCategoryByGroupId(groupId)
}
