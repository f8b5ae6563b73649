package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import com.samsung.android.app.reminder.model.type.ConditionPreset

/**
 * One row of a preset menu (time or place presets of the condition panel).
 *
 * [type] says what the row is, as the menu builders set it: 0 a regular preset, 1 the empty-state
 * placeholder, 2 the "more options" row after the presets, 3 the default-location preset and 4 the
 * current location. [index] is the row's position in the menu, [label] its text.
 */
class ConditionItem(val index: Int, val label: String, var preset: ConditionPreset, val type: Int) {
    /** The row type as ConditionOptionView reads it. */
    val kind: Int
        get() = type

    /** The row type as the menu controllers read it. */
    val flags: Int
        get() = type

    /** The value a clicked option reports back: its position in the menu. */
    val value: Int
        get() = index

    val text: String
        get() = label
}
