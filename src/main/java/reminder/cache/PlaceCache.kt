package reminder.cache

import com.samsung.android.app.reminder.pde.PlaceType
import app.exercise.map.PlaceItem

class PlaceCache {

    /**
     * Must be assigned before any method runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var places: LinkedHashMap<PlaceType, PlaceItem>

    fun clear() {
        synchronized(this) {
            places.clear()
        }
    }

    /**
     * Null when no work place is stored.
     */
    fun getWorkPlace(): PlaceItem? = synchronized(this) {
        places[PlaceType.WORK]
    }

    fun containsPlace(placeType: PlaceType) = synchronized(this) {
        places[placeType] != null
    }

    companion object {
        @Volatile
        private var instance: PlaceCache? = null
        fun getInstance() = instance
    }
}
