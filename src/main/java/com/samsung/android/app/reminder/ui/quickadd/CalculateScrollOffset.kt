/*
 * Returns the fragment's computed maximum height minus the editor scroll view's current height,
 * and never returns less than zero.
 */
package com.samsung.android.app.reminder.ui.quickadd

class CalculateScrollOffset(private val fragment: QuickAddBottomSheetFragment) : () -> Int {

    override fun invoke(): Int {
        val fragment = this.fragment
        val maxVisibleHeight = fragment.computeMaxHeight()
        val scrollHeight = fragment.editorAreaTextScrollView.height
        val offset = maxVisibleHeight - scrollHeight
        // When the scroll view is taller than the limit, for example 900 against 800, no room is
        // left.
        if (offset < 0) {
            return 0
        }
        return offset
    }
}
