package reminder.cache

import app.exercise.map.ExerciseItem

/**
 * The user's regular exercises as the personal data engine found them (most frequent first).
 * Readers lock on this instance and copy [items].
 */
class ExerciseGroupState {

    val items: MutableList<ExerciseItem> = ArrayList()

    fun addExercise(item: ExerciseItem) {
        synchronized(this) {
            items.add(item)
        }
    }

    fun clear() {
        synchronized(this) {
            items.clear()
        }
    }

    companion object {
        @Volatile
        private var instance: ExerciseGroupState? = null

        @JvmStatic
        fun getInstance(): ExerciseGroupState =
            instance ?: synchronized(this) { instance ?: ExerciseGroupState().also { instance = it } }
    }
}
