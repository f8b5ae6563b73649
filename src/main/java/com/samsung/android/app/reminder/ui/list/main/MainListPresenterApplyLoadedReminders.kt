/*
 * Pushes one loaded result into the UI: the second half of the pair, the space category count,
 * goes to the fragment, and the first half, the reminder list, goes to onRemindersLoaded.
 */
package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount

internal fun MainListPresenter.applyLoadedReminders(
    listAndCount: android.util.Pair<List<Reminder>, SpaceCategoryWithCount>
) {
    // The cast fails with ClassCastException if the view is not a MainListFragment.
    val mainView = this.view as MainListFragment
    mainView.setSpaceCategoryWithCount(listAndCount.second)
    this.onRemindersLoaded(this.spaceId, this.conditionType, listAndCount.first)
}
