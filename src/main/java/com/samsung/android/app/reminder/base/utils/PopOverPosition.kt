/*
 * Carries a pop-over anchor between activities as Intent extras: a gravity plus x and y offsets
 * for landscape and portrait. writeToIntent stores five values under fixed keys, and fromActivity
 * reads the same keys back, keeping the field default for any key that is absent.
 */
package com.samsung.android.app.reminder.base.utils

import android.content.Intent

import java.util.Locale

class PopOverPosition {
    var reserved = 0
    var gravity = 8388661
    var landscapeX = 10
    var portraitX = 10
    var landscapeY = 10
    var portraitY = 10

    /**
     * reserved is not written, so it never survives the round trip and comes back as 0.
     */
    fun writeToIntent(intent: Intent) {
        intent.putExtra("popover_gravity", gravity)
        intent.putExtra("popover_landscape_x", landscapeX)
        intent.putExtra("popover_portrait_x", portraitX)
        intent.putExtra("popover_landscape_y", landscapeY)
        intent.putExtra("popover_portrait_y", portraitY)
    }

    companion object {
        /**
         * The position an activity was itself opened at (the extras writeToIntent stored in its
         * intent), so the next pop-over opens at the same anchor; defaults where none was stored.
         */
        @JvmStatic
        fun fromActivity(activity: android.app.Activity?): PopOverPosition {
            val pos = PopOverPosition()
            // A null activity yields a fresh object with all defaults.
            val intent = activity?.intent ?: return pos
            pos.gravity = intent.getIntExtra("popover_gravity", pos.gravity)
            pos.landscapeX = intent.getIntExtra("popover_landscape_x", pos.landscapeX)
            pos.portraitX = intent.getIntExtra("popover_portrait_x", pos.portraitX)
            pos.landscapeY = intent.getIntExtra("popover_landscape_y", pos.landscapeY)
            pos.portraitY = intent.getIntExtra("popover_portrait_y", pos.portraitY)
            return pos
        }
    }

    /**
     * Prints gravity and then the four offsets in field order, e.g. PopOver (8388661,10,10,10,10)
     * for an object left at its defaults.
     */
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
