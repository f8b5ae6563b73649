/*
 * Moves the activity's bottom layout with the keyboard while an inset animation runs, then resets
 * it to zero when the animation ends.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import android.os.Build
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import androidx.annotation.RequiresApi
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils

@RequiresApi(Build.VERSION_CODES.R)
internal class InsetsAnimationCallback(private val activity: AddCategoryActivity) : WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {

    override fun onProgress(insets: WindowInsets, runningAnimations: MutableList<WindowInsetsAnimation>): WindowInsets {
        val keyboardTranslation = ActivityUiUtils.getImeTranslation(insets)
        activity.bottomLayout?.translationY = keyboardTranslation
        // Insets pass through unchanged; only the translation is applied.
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimation) {
        activity.bottomLayout?.translationY = 0f
    }
}
