/*
 * Bundles an exercise group type with a count, its days of week and an hour.
 */
package com.samsung.android.app.reminder.pde

import com.samsung.android.app.reminder.pde.item.ExerciseGroupType

data class PreciseExerciseInfo(
    val exerciseGroupType: ExerciseGroupType,
    val count: Int,
    val daysOfWeek: List<Int>,
    val hour: Int,
)
