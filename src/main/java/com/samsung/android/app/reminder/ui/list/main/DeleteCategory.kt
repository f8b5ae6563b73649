/*
 * Deletes one space category through ReminderDeleter, passing the fragment, a one-element space-ID
 * set, the count, 1 for category type 2 or 0 otherwise, and a DeleteCategoryConsumer.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.ui.dialog.ReminderDeleter
import com.samsung.android.app.reminder.model.type.SpaceCategory
import java.util.Collections

fun MainListPresenter.deleteCategory(spaceId: String, countBySpace: Int, spaceCategory: SpaceCategory) {
        ReminderDeleter.deleteSpaceCategory(
            view as MainListFragment,
            Collections.singleton(spaceId),
            countBySpace, if (spaceCategory.type == 2) 1 else 0,
            DeleteCategoryConsumer(view as MainListFragment)
        )
    }
