package com.samsung.android.app.reminder.ui.common.utils

import android.view.View

/**
 * View helpers shared by the list screens.
 */
object ViewUtils {

    /**
     * Puts the drawable resource behind the view as its background. The drawable's outline then
     * gives the view its shape, so callers that set clipToOutline get rounded content. A null view
     * is left alone.
     */
    @JvmStatic
    fun setBackground(view: View?, drawableResId: Int) {
        if (view == null) return
        view.background = view.context.getDrawable(drawableResId)
    }
}
