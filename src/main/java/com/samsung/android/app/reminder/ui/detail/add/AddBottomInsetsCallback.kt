/*
 * Tracks the soft keyboard's inset animation for the add screen's bottom menu. onPrepare marks the
 * keyboard as shown and refreshes scroll padding. onProgress records the running animations and
 * moves the bottom action view by the current keyboard height. onEnd undoes both steps once the
 * matching animation finishes.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import app.log2.AppLogger
import java.util.ArrayList

class AddBottomInsetsCallback(@JvmField val owner: AddBottomMenu) : WindowInsetsAnimation.Callback(
    WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP
) {
    @JvmField
    var runningAnimations: List<WindowInsetsAnimation> = ArrayList()

    override fun onPrepare(animation: WindowInsetsAnimation) {
        super.onPrepare(animation)
        owner.softInputShown = true
        owner.updateScrollPadding()
    }

    override fun onProgress(
        insets: WindowInsets,
        runningWindowInsetsAnimation: List<WindowInsetsAnimation>
    ): WindowInsets {
        runningAnimations = runningWindowInsetsAnimation
        val bottomAction = owner.rootView.findViewById<View>(2131361900)
        val height = ActivityUiUtils.getKeyboardHeight(insets)
        // The bottom action view is shifted on every frame, if it exists; onEnd puts it back to 0.
        bottomAction?.translationY = height.toFloat()
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimation) {
        // Goes on only when the ending animation is first in the list saved by onProgress. If it
        // is absent, for example because onProgress never ran, lastIndexOf gives -1 and the reset
        // is skipped.
        if (run {
                val lastIndexOf = runningAnimations.lastIndexOf(animation)
                lastIndexOf != 0
            }) {
            AppLogger.info("AddBottomMenu", "onEnd, this is not last callback so skip")
            return
        }
        owner.softInputShown = false
        val bottomAction = owner.rootView.findViewById<View>(2131361900)
        bottomAction?.translationY = 0.0f
        owner.updateScrollPadding()
    }
}
