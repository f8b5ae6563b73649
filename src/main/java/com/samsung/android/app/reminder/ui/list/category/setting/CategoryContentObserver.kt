/*
 * Reacts to changes in observed content by closing the fragment's progress dialog and scheduling
 * the fragment's click handler on its list. Because any pending post is removed first, a burst of
 * changes ends in one delayed run.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import app.log2.Logger2
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper

/** Schedules a list refresh when the observed content changes, unless items are being reordered. */
internal class CategoryContentObserver(
    private val fragment: CategoryFragment,
    handler: Handler
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        Logger2.logInfo("CategoryFragment", "onChange $uri")
        fragment.dismissProgressDialog()

        val callback = fragment.clickHandler

        val touchCallback = fragment.itemTouchCallback
        // A view holder held by the touch callback means a drag is in progress, and then no run is
        // scheduled for this change.
        val skipRefresh = touchCallback?.selectedHolder != null
        ListBuilderHelper.logFlag("postUriChange isReordering ", "CategoryFragment", skipRefresh)

        if (!skipRefresh) {
            val list = fragment.recyclerView
            // Only the latest change stays queued. The wait is 200 ms normally and 1000 ms while
            // the list is computing its layout.
            list.removeCallbacks(callback)
            list.postDelayed(
                callback,
                if (fragment.isNotComputingLayout()) 200L else 1000L
            )
        }
    }
}
