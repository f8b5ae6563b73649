package reminder.cache

import app.exercise.map.PetItem

/**
 * The pets the personal data engine found. Readers lock on this instance and copy [items], so they
 * never see the list change under them.
 */
class PetCache {

    val items: MutableList<PetItem> = ArrayList()

    /** Replaces the stored pets with the given ones. */
    fun updatePets(pets: List<PetItem>) {
        synchronized(this) {
            items.clear()
            items.addAll(pets)
        }
    }

    fun clear() {
        synchronized(this) {
            items.clear()
        }
    }

    companion object {
        @Volatile
        private var instance: PetCache? = null

        @JvmStatic
        fun getInstance(): PetCache = instance ?: synchronized(this) { instance ?: PetCache().also { instance = it } }
    }
}
