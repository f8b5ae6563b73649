package com.samsung.android.app.reminder.ui.detail.add.viewholders

import android.view.View

/** Dimensions of a row, resolved through the row's own resources (its display's density). */
object DimenUtils {
    @JvmStatic
    fun getDimensionPixelSize(view: View, resId: Int): Int = view.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun getPixelSize(view: View, resId: Int): Int = getDimensionPixelSize(view, resId)
}
