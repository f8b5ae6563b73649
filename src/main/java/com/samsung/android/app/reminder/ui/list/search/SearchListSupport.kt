package com.samsung.android.app.reminder.ui.list.search

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.annotations2.ActivityHelper
import app.floating.FloatingLayoutActivity
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import com.samsung.android.app.reminder.ui.common.utils.EditTextUtils

/**
 * Takes over what the search screen was started with: the time the user opened search
 * ("search_start_time", put by the main list), which the search feedback reports.
 */
fun EditTextUtils.handleIntent(presenter: SearchListPresenter, intent: Intent?) {
    if (intent != null && intent.hasExtra("search_start_time")) {
        presenter.lastSearchTime = intent.getLongExtra("search_start_time", -1L)
    }
}

/** Part of the floating bottom layout's height that is the window's bottom inset it already holds. */
fun ActivityUiUtils.getFloatingMargin(activity: FloatingLayoutActivity): Int =
    activity.bottomLayout?.getWindowBottomInset() ?: 0

/** The navigation bar height at the bottom of the window (0 without an activity). */
fun ActivityUiUtils.getBottomInset(activity: FragmentActivity?): Int = getNavigationBarHeight(activity)

object SearchListUtils {
    /**
     * When a touch on the result list is cancelled (the list took it over as a scroll), the
     * keyboard is hidden and [onCancel] runs.
     */
    @JvmStatic
    fun setHideInputMethodOnTouchCancel(recyclerView: RecyclerView?, activity: Activity?, onCancel: Runnable) {
        recyclerView ?: return
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                if (e.actionMasked == MotionEvent.ACTION_CANCEL) {
                    ActivityHelper.hideKeyboard(activity)
                    onCancel.run()
                }
                return false
            }
        })
    }
}
