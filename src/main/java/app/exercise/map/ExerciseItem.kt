/*
 * Holds an exercise group type with a count, a list of weekdays and an hour.
 */
package app.exercise.map

import com.samsung.android.app.reminder.pde.item.ExerciseGroupType

data class ExerciseItem(
    val exerciseGroupType: ExerciseGroupType,
    val count: Int,
    val daysOfWeek: List<*>,
    val hour: Int,
)
