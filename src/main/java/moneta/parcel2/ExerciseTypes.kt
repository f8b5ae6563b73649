/*
 * Maps a type string to its ExerciseType, and falls back to OTHER when the map gives null for that
 * key.
 */
package moneta.parcel2

import com.samsung.android.sdk.moneta.memory.entity.content.ExerciseType

object ExerciseTypes {
    @JvmStatic
    fun parseExerciseType(type: String): ExerciseType {
        return ExerciseType.map[type] as ExerciseType? ?: ExerciseType.OTHER
    }
}
