package com.samsung.android.app.reminder.base.utils

import android.content.Intent

import java.util.Locale

class PopOverPosition {
    var reserved = 0
    /**
     * Equals Gravity.TOP or Gravity.END, so the pop-over anchors top-right in left-to-right
     * layouts.
     */
    var gravity = 8388661
    var landscapeX = 10
    var portraitX = 10
    var landscapeY = 10
    var portraitY = 10

    /**
     * Only the gravity and the four offsets are written; reserved never goes into the intent.
     */
    fun writeToIntent(intent: Intent) {
        intent.putExtra("popover_gravity", gravity)
        intent.putExtra("popover_landscape_x", landscapeX)
        intent.putExtra("popover_portrait_x", portraitX)
        intent.putExtra("popover_landscape_y", landscapeY)
        intent.putExtra("popover_portrait_y", portraitY)
    }

    override fun toString(): String {
        return String.format(
            Locale.getDefault(),
            "PopOver (%d,%d,%d,%d,%d)",
            gravity,
            landscapeX,
            portraitX,
            landscapeY,
            portraitY
        )
    }
}
