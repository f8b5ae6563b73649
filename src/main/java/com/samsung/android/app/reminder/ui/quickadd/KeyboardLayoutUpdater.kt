/*
 * A Runnable that matches the bottom sheet's spacer views to the keyboard state. When it is told
 * the keyboard is visible and stateData holds a nonzero value, it moves the measured IME height
 * from bottomDummyView to sipContainer. Separately, when the activity reports an IME height of 0,
 * it collapses a bottomDummyView that still has a height.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.View
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils

class KeyboardLayoutUpdater(
    private val fragment: QuickAddBottomSheetFragment,
    private val isKeyboardVisible: Boolean,
) : Runnable {

    override fun run() {
        val fragment = this.fragment
        // Posted work can run after the fragment is detached; in that case nothing is touched.
        if (!fragment.isAdded) return
        // The dummy view is a lateinit property and may not be set yet
        val bottomDummyView = try {
            fragment.bottomDummyView
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (this.isKeyboardVisible && bottomDummyView != null) {
            val imeVisibleState = fragment.stateData.value as Int?
            if ((imeVisibleState ?: 0) != 0) {
                val imeHeight = fragment.refreshImeHeight(true)
                // A height of zero or less leaves the layout untouched.
                if (imeHeight > 0) {
                    // Hand the keyboard space over from the dummy view to the SIP container
                    fragment.bottomDummyView.layoutParams.height = 0
                    fragment.bottomDummyView.visibility = View.GONE
                    fragment.sipContainer.layoutParams.height = imeHeight
                    fragment.sipContainer.visibility = View.VISIBLE
                    fragment.bottomDummyView.requestLayout()
                    fragment.sipContainer.requestLayout()
                    fragment.requestLayoutAll()
                }
            }
        }
        // This check runs even if the first branch did not, so a leftover dummy height is cleared
        // once the keyboard is gone.
        if (ActivityUiUtils.getImeHeightOfActivity(fragment.activity) == 0 && bottomDummyView != null && bottomDummyView.layoutParams.height != 0) {
            fragment.bottomDummyView.layoutParams.height = 0
            fragment.bottomDummyView.visibility = View.GONE
            fragment.bottomDummyView.requestLayout()
        }
    }
}
