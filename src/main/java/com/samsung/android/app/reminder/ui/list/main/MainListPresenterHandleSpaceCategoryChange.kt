/*
 * Looks up the current space's category in the repository and returns it untyped.
 */
package com.samsung.android.app.reminder.ui.list.main

import repository.ReminderRepository

private fun MainListPresenter.handleSpaceCategoryChange(): Any? {
    val repository = this.reminderRepository as ReminderRepository
    return repository.getSpaceCategory(this.spaceId)
}
