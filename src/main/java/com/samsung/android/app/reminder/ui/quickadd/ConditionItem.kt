/*
 * Immutable value pairing an integer type with three display strings; data-class equality compares
 * all four.
 */
package com.samsung.android.app.reminder.ui.quickadd

data class ConditionItem(val type: Int, val text: String, val subText: String, val description: String)
