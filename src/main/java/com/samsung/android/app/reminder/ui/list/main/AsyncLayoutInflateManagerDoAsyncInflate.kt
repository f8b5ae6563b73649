package com.samsung.android.app.reminder.ui.list.main

import android.view.ViewGroup

/**
 * Inflates the layout and adds the view to the cached list for [resId].
 */
internal suspend fun AsyncLayoutInflateManager.doAsyncInflate(resId: Int, parent: ViewGroup) {
    // Passing false to inflate keeps the view out of the parent, which only supplies layout
    // params.
    val view = inflater.inflate(resId, parent, false)

    if (view != null) {
        // When no list is registered for resId the view is silently dropped.
        viewLists[resId]?.add(view)
    }
}
