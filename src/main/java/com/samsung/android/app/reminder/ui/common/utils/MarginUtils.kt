/*
 * Resets a view's margins. Left and right are kept, bottom is always replaced, and top is replaced
 * unless bit 2 of the flags is set.
 */
package com.samsung.android.app.reminder.ui.common.utils

import android.view.View
import android.view.ViewGroup

object MarginUtils {

    @JvmStatic
    fun setViewMargins(view: View, top: Int, bottom: Int, flags: Int) {
        val leftMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
        val topMargin: Int
        // Bit 2 keeps the current top margin
        if ((flags and 2) != 0) {
            topMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        } else {
            topMargin = top
        }
        val rightMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0

        val bottomMargin = bottom

        // Unlike the reads above, this cast needs MarginLayoutParams and throws otherwise.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
        view.layoutParams = params
    }
}
