/*
 * Holds the total use count and total use time in milliseconds for one exercise group type.
 */
package com.samsung.android.app.reminder.pde

import com.samsung.android.app.reminder.pde.item.ExerciseGroupType

data class ExerciseAggregate(
    val exerciseGroupType: ExerciseGroupType,
    val totalUsageCount: Int,
    val totalUsageMs: Long
)
