/*
 * Logs which search-view button, clear or voice, the user pressed, to the app log and to
 * analytics, only on the touch's ACTION_DOWN.
 */
package com.samsung.android.app.reminder.ui.list.search

import android.view.MotionEvent
import android.view.View
import app.analytics.SamsungAnalyticsHelper
import app.log2.Logger2

class SearchButtonTouchListener(private val delegate: SearchViewDelegate) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val activity = delegate.activity
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (v.id == 2131363929) {
                Logger2.logInfo("SearchViewDelegate", "click the button of clear")
                SamsungAnalyticsHelper.logEventInternal(
                    activity, 2131953251, 2131952307, null, null
                )
            } else if (v.id == 2131363971) {
                Logger2.logInfo("SearchViewDelegate", "click the button of voice")
                SamsungAnalyticsHelper.logEventInternal(
                    activity, 2131953251, 2131952306, null, null
                )
            }
        }
        // Returning false leaves the touch unconsumed, so the buttons' own click handling still
        // runs.
        return false
    }
}
