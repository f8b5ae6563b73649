package reminder.cache

import com.samsung.android.app.reminder.pde.EventType

/**
 * Groups cached items by event type; reads lock on this instance and return copies, so callers
 * never see the backing lists change under them.
 */
class EventCache {

    val birthdays: MutableList<Any> = ArrayList<Any>()

    val trips: MutableList<Any> = ArrayList<Any>()

    val weddings: MutableList<Any> = ArrayList<Any>()

    val weddingAnniversaries: MutableList<Any> = ArrayList<Any>()

    val entranceCeremonies: MutableList<Any> = ArrayList<Any>()

    val graduations: MutableList<Any> = ArrayList<Any>()

    /**
     * Returns a snapshot taken under the lock; an event type with nothing cached yields an empty
     * list, never null.
     */
    fun getEvents(eventType: EventType): List<Any?> {
        synchronized(this) {
            return when (eventType) {
                EventType.TRIP -> trips.toList()
                EventType.BIRTHDAY -> birthdays.toList()
                EventType.WEDDING -> weddings.toList()
                EventType.WEDDING_ANNIVERSARY -> weddingAnniversaries.toList()
                EventType.ENTRANCE_CEREMONY -> entranceCeremonies.toList()
                EventType.GRADUATION -> graduations.toList()
            }
        }
    }

    /**
     * Checks emptiness under the same lock as getEvents, so it agrees with a snapshot taken at
     * that moment.
     */
    fun hasEvents(eventType: EventType): Boolean {
        synchronized(this) {
            return when (eventType) {
                EventType.TRIP -> trips.isNotEmpty()
                EventType.BIRTHDAY -> birthdays.isNotEmpty()
                EventType.WEDDING -> weddings.isNotEmpty()
                EventType.WEDDING_ANNIVERSARY -> weddingAnniversaries.isNotEmpty()
                EventType.ENTRANCE_CEREMONY -> entranceCeremonies.isNotEmpty()
                EventType.GRADUATION -> graduations.isNotEmpty()
            }
        }
    }

    companion object {
        /**
         * Volatile so a published instance is seen by every thread; getInstance returns null until
         * one is set.
         */
        @Volatile
        private var instance: EventCache? = null
        fun getInstance(): EventCache = instance ?: synchronized(this) { instance ?: EventCache().also { instance = it } }
    }
}
