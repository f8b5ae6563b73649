// Stand-in for the maker's Moneta SDK enum ExerciseType (type of an exercise content).
package com.samsung.android.sdk.moneta.memory.entity.content

/**
 * Type of an exercise. Only OTHER, the fallback for type strings that match no type
 * (moneta.parcel2.ExerciseTypes), is named in this tree; the service's other type names are not shown.
 */
enum class ExerciseType {
    OTHER;

    companion object {
        /** The types by the name the service sends (ExerciseTypes.parseExerciseType looks them up here). */
        val map: Map<String, ExerciseType> = entries.associateBy { it.name }
    }
}
