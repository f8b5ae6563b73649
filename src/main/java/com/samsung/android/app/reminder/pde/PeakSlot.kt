/*
 * Pairs a list of days of week with one hour.
 */
package com.samsung.android.app.reminder.pde

data class PeakSlot(val daysOfWeek: List<Int>, val hour: Int)
