package com.samsung.android.app.reminder.ui.common.utils

import android.view.View

/** Row styles of the add screen's list. */
object ViewStyleUtils {
    /** The row gets the given drawable as its background (the rounded first-row card). */
    @JvmStatic
    fun applyBackground(view: View, drawableRes: Int) {
        view.setBackgroundResource(drawableRes)
    }
}
