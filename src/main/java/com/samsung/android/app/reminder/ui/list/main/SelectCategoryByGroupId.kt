package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.model.type.SpaceCategory
import repository.CoreReminderData

internal suspend inline fun selectCategoryByGroupId(presenterout: MainListPresenter, groupid: String): SpaceCategory? {
    val presenter = presenterout
    val groupId = groupid
    // Assumes the repository is a CoreReminderData; any other implementation throws
    // ClassCastException.
    return (presenter.reminderRepository as CoreReminderData).findSpaceCategory(groupId)
}
