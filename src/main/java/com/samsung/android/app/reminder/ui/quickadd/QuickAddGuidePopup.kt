/*
 * Shows a one-off guide bubble over the quick-add area, pointing its tail at an anchor view, and
 * clears a preference flag when it is hidden. show inflates and attaches the overlay, and both the
 * overlay and the bubble route touches back to this popup. hide depends on the view that show
 * stored, so before any show it only writes the preference.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import app.log2.Logger2 as AppLog
import app.log2.DisplayUtils

internal class QuickAddGuidePopup(
    private val fragment: FragmentActivity,
    private val parentView: ViewGroup,
    private val anchorView: View
) {
    /**
     * Holds only the most recently shown container; a second show adds another overlay and
     * replaces this reference.
     */
    private var guideView: View? = null

    fun hide() {
        guideView?.visibility = View.GONE
        // Writes false under the tip key on every hide, whether or not a view was shown.
        PreferenceUtils.putBoolean2(fragment, KEY_QUICK_ADD_GUIDE_TIP, false)
    }

    fun show() {
        val container = LayoutInflater.from(parentView.context)
            .inflate(R.layout.quick_add_guide_tip, parentView, false)
            ?: run {
                AppLog.logError(TAG, "failed to showInternal")
                return
            }
        val isRtl = anchorView.layoutDirection == android.util.LayoutDirection.RTL
        val tip = container.findViewById<View>(R.id.triangle)!!
        // In RTL layouts the tail drawable is mirrored so that it still points toward the anchor.
        if (isRtl) {
            tip.background = parentView.context.getDrawable(R.drawable.select_bubble_tail_left)
        } else {
            tip.background = parentView.context.getDrawable(R.drawable.select_bubble_tail)
        }
        container.setOnTouchListener(GuideTipTouchListener(this))
        val bubble = container.findViewById<View>(R.id.bubble)!!
        bubble.setOnTouchListener(GuideTipTouchListener(this))
        val guideText = container.findViewById<TextView>(R.id.guide_text)!!
        DisplayUtils.limitTextSize(guideText)
        LayoutParamsUtils.applyConstraintParams(bubble, GuideTextConsumer(this, guideText))
        // Added at index 0, the bottom of the stacking order, at match-parent size; bringToFront
        // below then moves it above its siblings.
        parentView.addView(container, 0, ViewGroup.LayoutParams(-1, -1))
        container.bringToFront()
        // Stored last, so a show that returns early leaves the previous reference in place.
        guideView = container
    }

    companion object {
        private const val TAG = "QuickAddGuidePopup"
        private const val KEY_QUICK_ADD_GUIDE_TIP = "key_quick_add_guide_tip"
    }
}
