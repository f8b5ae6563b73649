package com.samsung.android.app.reminder.ui.detail.add.viewholders

/**
 * Marks the holders of the add screen that show a reminder condition (time, place, alert type).
 * The adapter tells condition rows apart from content rows by this type; it declares no members.
 */
interface ConditionItem
