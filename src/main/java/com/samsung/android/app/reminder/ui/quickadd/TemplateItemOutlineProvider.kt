/*
 * Gives a view a rounded-rectangle outline that covers its full current size with the given corner
 * radius; the outline is used for shadows and for clipping when that is enabled.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

class TemplateItemOutlineProvider(
    val radius: Int
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius.toFloat())
    }
}
