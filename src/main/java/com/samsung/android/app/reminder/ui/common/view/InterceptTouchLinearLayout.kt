/*
 * Records, on each touch event passed through it, whether the first pointer is a stylus, without
 * intercepting anything beyond what LinearLayout itself does.
 */
package com.samsung.android.app.reminder.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.samsung.android.app.reminder.ui.quickadd.QuickAddBottomSheetFragment
import helpers.BundleUtils
import widgets.AlarmTimeInsertAction

public class InterceptTouchLinearLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private var onInterceptTouchListener: AlarmTimeInsertAction? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var intercept = super.onInterceptTouchEvent(ev)
        if (intercept) {
            return true
        }

        val listener = onInterceptTouchListener
        if (listener != null) {
            // The listener must be a BundleUtils whose fragment is a QuickAddBottomSheetFragment;
            // otherwise these casts throw ClassCastException.
            val bundleUtils = listener as BundleUtils
            val fragment = bundleUtils.fragment as QuickAddBottomSheetFragment
            fragment.editorFocusLocked = ev.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS
        }

        // Always false here, so the children keep receiving the events.
        return false
    }

    public fun setOnInterceptTouchListener(listener: AlarmTimeInsertAction?) {
        onInterceptTouchListener = listener
    }
}
