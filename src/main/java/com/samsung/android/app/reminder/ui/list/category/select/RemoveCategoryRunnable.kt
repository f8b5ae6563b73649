/*
 * When run, finishes the category selection through the fragment, then logs an analytics event
 * carrying the categoryCount held in resultRef.
 */
package com.samsung.android.app.reminder.ui.list.category.select

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import appcontext.AppContextHolder
import com.samsung.android.app.reminder.R
import reminder.list2.ListItem2
import kotlin.jvm.internal.Ref

@Suppress("MatchingDeclarationName")
class RemoveCategoryRunnable(
    private val fragment: SelectCategoryFragment,
    private val category: ListItem2,
    private val resultRef: Ref.ObjectRef<ActionMessage?>
) : Runnable {

    override fun run() {
        fragment.finishSelectCategory(category)
        // resultRef.element must be set before run; if it is null, the !! throws after the
        // selection has already been finished.
        AnalyticsHelper.logEventInternal(
            AppContextHolder.getContext(), R.string.settings_context_menu_move_remove,
            resultRef.element?.categoryCount!!,
            null, null
        )
    }
}
