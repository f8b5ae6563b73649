package com.samsung.android.app.reminder.ui.list.category.setting

import com.samsung.android.app.reminder.ui.list.ScrollToPositionRunnable2
import app.log2.Logger2 as AppLog
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import ui.list.util.BaseListUtils

/**
 * Refreshes the options menu and then scrolls the category list to a pending position once.
 */
class ScrollToPositionRunnable(
    private val fragment: CategoryFragment
) : Runnable {
    override fun run() {
        val activity = fragment.activity
        val callback = activity as? androidx.fragment.app.FragmentActivity
        callback?.invalidateOptionsMenu()

        val margin = fragment.pendingPosition
        // -1 means no scroll is pending, so after the menu refresh nothing else happens.
        if (margin == -1) {
            return
        }

        FeatureUtils2.updateTabletState(fragment.recyclerView.context)

        val recyclerView = fragment.recyclerView
        AppLog.info("BaseListUtils", "goScrollToPosition $margin")
        BaseListUtils.jumpScrollIfNeeded(
            recyclerView,
            margin,
            true,
            ScrollToPositionRunnable2(
                recyclerView,
                margin
            )
        )
        // Reset so that a later run does not repeat the scroll.
        fragment.pendingPosition = -1
    }
}
