/*
 * Bit flags for notifyType: bits 0–3 mark excluded day kinds, bit 4 marks exclusion enabled.
 */
package com.samsung.android.app.reminder.model.type

object NotifyTypeMask {
    const val FLAG_EXCLUDE_HOLIDAY = 1 shl 0
    const val FLAG_EXCLUDE_SUBSTITUTE_TEMPORARY_HOLIDAY = 1 shl 1
    const val FLAG_EXCLUDE_SATURDAY = 1 shl 2
    const val FLAG_EXCLUDE_SUNDAY = 1 shl 3
    const val FLAG_EXCLUDE_HOLIDAY_ENABLED = 1 shl 4 // If 0, disabled, else 1
}
