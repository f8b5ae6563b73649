/*
 * Gives a view a rounded-rectangle outline, inset on every side by a dimension resource, with a 26
 * dp corner radius converted to pixels.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.log2.DisplayUtils

class RoundedOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val margin = view.getContext().getResources().getDimension(2131167383).toInt()
        val left = margin
        val top = margin
        // For example, a width of 300 with a margin of 20 gives a right edge of 280.
        val right = view.getWidth() - margin
        val bottom = view.getHeight() - margin
        val radius = DisplayUtils.dpToPx(26)
        outline.setRoundRect(left, top, right, bottom, radius.toFloat())
    }
}
