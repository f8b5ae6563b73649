package com.samsung.android.app.reminder.ui.list.category.select

import android.app.Activity
import app.log2.Logger2
import reminder.list2.ListItem2
import java.util.function.Consumer

/**
 * Ends the category selection once a row was chosen: the select screen closes the way back does,
 * handing the chosen space (already stored on the fragment) back as its result.
 */
class FinishSelectAction(private val item: ListItem2, private val fragment: SelectCategoryFragment) : Consumer<Activity> {
    override fun accept(activity: Activity) {
        Logger2.logInfo("SelectCategoryFragment", "finish with ${item.spaceId} ${fragment.spaceId}")
        activity.onBackPressed()
    }
}
