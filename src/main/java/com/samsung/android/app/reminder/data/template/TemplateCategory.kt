/*
 * Lists template kinds, each tied to a fixed integer value, with NONE as 0.
 */
package com.samsung.android.app.reminder.data.template

enum class TemplateCategory(
    val value: Int
) {
    WEEKLY_REPEAT(1),
    MONTHLY_REPEAT(2),
    MONTHLY_REPEAT_KOREA(3),
    PLACES(4),
    TIME_PLACES(5),
    CHECKLIST(6),
    EARLY_REMINDER(7),
    NONE(0)
}
