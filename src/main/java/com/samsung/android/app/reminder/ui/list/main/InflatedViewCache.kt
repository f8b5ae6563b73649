package com.samsung.android.app.reminder.ui.list.main

import android.view.View
import com.samsung.android.app.reminder.ui.common.view.ReminderRecyclerView

/**
 * A cache of list views inflated ahead of time (see [AsyncLayoutInflateCache]): the list's
 * recycler view starts the inflation, [getView] hands out a ready view or null.
 */
interface InflatedViewCache {
    fun setRecyclerView(rv: ReminderRecyclerView?)

    fun getView(): View?

    fun hasItems(): Boolean

    fun clear()
}
