/*
 * Follows keyboard inset animations on the add-category screen. onProgress stores each new
 * keyboard height in fragment.bottomInset and calls restoreScrollPosition only when the height
 * changed, so frames at an unchanged height do no work. onEnd runs only for keyboard animations.
 * On the cover display it posts a DeferredAction on the focused name field. When ignoreFocusScroll
 * is set, it replaces any pending scroll task with a CollapseInputRunnable run 500 ms later.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import app.ui.DeviceChecker
import app.donation.DeferredAction
import kotlin.math.abs

class ImeAnimationCallback(val fragment: AddCategoryFragment) :
    WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {

    override fun onEnd(animation: WindowInsetsAnimation) {
        if ((animation.typeMask and WindowInsets.Type.ime()) != 0) {
            if (DeviceChecker.isOnCoverDisplay(fragment.requireContext())) {
                val editText = fragment.binding?.nameInput
                if (editText != null && editText.hasFocus()) {
                    editText.post(DeferredAction(fragment, editText, 1))
                }
            }
            if (fragment.ignoreFocusScroll) {
                val scrollView = fragment.binding?.scrollView
                if (scrollView != null) {
                    val pendingScrollTask = fragment.pendingScrollTask
                    if (pendingScrollTask != null) {
                        // Removing the earlier task first means several animation ends within 500
                        // ms lead to a single collapse run.
                        scrollView.removeCallbacks(pendingScrollTask)
                    }
                    val collapseInputRunnable = CollapseInputRunnable(fragment)
                    scrollView.postDelayed(collapseInputRunnable, 500L)
                    fragment.pendingScrollTask = collapseInputRunnable
                }
            }
        }
    }

    override fun onProgress(
        insets: WindowInsets,
        runningAnimations: MutableList<WindowInsetsAnimation>
    ): WindowInsets {
        // Frames with no running keyboard animation return the insets untouched.
        if (runningAnimations.none { (it.typeMask and WindowInsets.Type.ime()) != 0 }) {
            return insets
        }
        val bottomInset = abs(ActivityUiUtils.getKeyboardHeight(insets))
        if (fragment.bottomInset == bottomInset) {
            return insets
        }
        fragment.bottomInset = bottomInset
        fragment.restoreScrollPosition()
        return insets
    }
}
