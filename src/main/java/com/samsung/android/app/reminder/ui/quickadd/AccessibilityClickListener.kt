/*
 * Starts expanding the quick-add handler view when a click arrives while accessibility is enabled,
 * and does nothing otherwise.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager

class AccessibilityClickListener(
    private val context: Context,
    private val handlerView: QuickAddHandlerView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val accessibilityManager = context
            .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val isAccessibilityEnabled = accessibilityManager.isEnabled
        if (isAccessibilityEnabled) {
            handlerView.fullAddExpandListener?.onStartExpand()
            // Passes a fixed 1.0 where the fling listener passes a measured speed.
            handlerView.handleExpandExceeded(1.0f)
        }
    }
}
