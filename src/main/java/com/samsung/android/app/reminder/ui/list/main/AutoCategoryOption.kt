package com.samsung.android.app.reminder.ui.list.main

/**
 * One auto-category row of the main list: the condition type it selects, the analytics event
 * logged for the click and the detail value ("a" to "f") sent with it.
 */
class AutoCategoryOption(
    @JvmField val type: Int,
    @JvmField val event: Int,
    @JvmField val target: String
)
