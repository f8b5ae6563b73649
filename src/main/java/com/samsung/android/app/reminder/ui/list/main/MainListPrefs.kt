package com.samsung.android.app.reminder.ui.list.main

import app.ui.click.ClickGuard

/**
 * Main-list screen state that outlives one fragment: whether the next category screen is opened
 * for the auto category, whether the category list may be opened, and how the category pop-over
 * is placed.
 */
object MainListPrefs {
    /** Set while the add-category screen is opened for an auto category; cleared once it is open. */
    private var autoCategoryPending: Boolean = false

    /** True while the category list must not open (set by the screens that lock it). */
    @JvmStatic
    var categoryListDisabled: Boolean = false

    /** Pop-over anchor point chosen by the host; null means the default gravity (TOP | START). */
    @JvmStatic
    var popOverPoint: android.graphics.Point? = null

    /** Horizontal pop-over margin in dp (PopOverPosition's default margin). */
    private const val POP_OVER_MARGIN = 10

    @JvmStatic
    fun setAutoCategory(enabled: Boolean) {
        autoCategoryPending = enabled
    }

    @JvmStatic
    fun isAutoCategory(): Boolean = autoCategoryPending

    @JvmStatic
    fun isCategoryListDisabled(): Boolean = categoryListDisabled

    @JvmStatic
    fun useDefaultPopOverGravity(): Boolean = popOverPoint == null

    @JvmStatic
    fun getPopOverGravity(): android.graphics.Point? = popOverPoint

    @JvmStatic
    fun getPopOverMargin(): Int = POP_OVER_MARGIN
}

/** Guard of the main list's screen-opening taps. */
object ListPrefsFlags {
    /**
     * True when a tap comes within 600 ms of the previous accepted one, while the screen that tap
     * opens is still starting; such taps are ignored.
     */
    @JvmStatic
    val isBusy: Boolean
        get() = ClickGuard.isDoubleClick(600L)
}
