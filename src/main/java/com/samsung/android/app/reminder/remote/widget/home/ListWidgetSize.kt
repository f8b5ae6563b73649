/*
 * Four list widget sizes, ordinal 0 for SMALL up to 3.
 */
package com.samsung.android.app.reminder.remote.widget.home

enum class ListWidgetSize {
    SMALL,
    MEDIUM,
    LARGE,
    EXTRA_LARGE
}
