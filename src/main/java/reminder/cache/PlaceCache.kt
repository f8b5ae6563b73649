/*
 * Process-wide map from PlaceType to PlaceItem; every access locks the instance. updatePlaces
 * replaces the whole map, and lookups return null for types not stored. The LinkedHashMap keeps
 * the iteration order of the map passed in. getInstance lazily creates the single instance with
 * double-checked locking.
 */
package reminder.cache

import com.samsung.android.app.reminder.pde.PlaceType
import app.exercise.map.PlaceItem

class PlaceCache {

    var places: LinkedHashMap<PlaceType, PlaceItem> = LinkedHashMap()

    fun clear() {
        synchronized(this) {
            places.clear()
        }
    }

    fun getWorkPlace(): PlaceItem? = synchronized(this) {
        places[PlaceType.WORK]
    }

    fun containsPlace(placeType: PlaceType) = synchronized(this) {
        // True only when a non-null item is stored for the type.
        places[placeType] != null
    }

    /** Null when no home place is stored. */
    fun getHomePlace(): PlaceItem? = synchronized(this) {
        places[PlaceType.HOME]
    }

    /** Replaces every stored place with the given ones. */
    fun updatePlaces(newPlaces: Map<PlaceType, PlaceItem>) {
        synchronized(this) {
            places.clear()
            places.putAll(newPlaces)
        }
    }

    companion object {
        @Volatile
        private var instance: PlaceCache? = null
        fun getInstance(): PlaceCache = instance ?: synchronized(this) { instance ?: PlaceCache().also { instance = it } }
    }
}
