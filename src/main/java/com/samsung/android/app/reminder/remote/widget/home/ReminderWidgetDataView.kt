package com.samsung.android.app.reminder.remote.widget.home

/**
 * Holds one widget's display settings and flags as an immutable value; every field has a default,
 * so a no-argument instance is valid.
 */
data class ReminderWidgetDataView(
    val hasPermissions: Boolean = true,
    val headerWidget: String = "",
    val isBackgroundEnabled: Boolean = true,
    val backgroundShape: Int = 0,
    val widgetAlpha: Float = 0.0f,
    val isDarkFont: Boolean = true,
    val showCompleted: Boolean = false,
    val success: Boolean = false
) {
}
