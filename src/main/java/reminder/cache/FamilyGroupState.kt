package reminder.cache

import app.exercise.map.DrivingItem
import app.exercise.map.PersonItem

/**
 * The user's family members and whether the user drives (with the car's place preset), as the
 * personal data engine found them. Readers lock on this instance and copy [persons]; [items] is the
 * same list.
 */
class FamilyGroupState {

    val persons: MutableList<PersonItem> = ArrayList()

    val items: List<PersonItem>
        get() = persons

    /** Not a driver and no car until the engine reports otherwise. */
    @Volatile
    var drivingItem: DrivingItem = DrivingItem()
        private set

    fun updateFamily(family: List<PersonItem>) {
        synchronized(this) {
            persons.clear()
            persons.addAll(family)
        }
    }

    fun updateDrivingItem(item: DrivingItem) {
        drivingItem = item
    }

    fun clear() {
        synchronized(this) {
            persons.clear()
        }
        drivingItem = DrivingItem()
    }

    companion object {
        @Volatile
        private var instance: FamilyGroupState? = null

        @JvmStatic
        fun getInstance(): FamilyGroupState =
            instance ?: synchronized(this) { instance ?: FamilyGroupState().also { instance = it } }
    }
}
