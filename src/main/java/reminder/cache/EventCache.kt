/*
 * Process-wide cache of events, with one list per EventType. Writers replace groups in bulk after
 * turning each Event into an EventItem: updateTripEvents replaces only trips, and
 * updateSocialEvents replaces the other five groups. Readers get copies or emptiness checks. Every
 * method locks the instance, so a reader never sees a group halfway through being replaced.
 */
package reminder.cache

import com.samsung.android.app.reminder.pde.EventType
import app.exercise.map.EventItem
import com.samsung.android.sdk.moneta.event.entity.Event

class EventCache {

    val birthdays: MutableList<EventItem> = ArrayList<EventItem>()

    val trips: MutableList<EventItem> = ArrayList<EventItem>()

    val weddings: MutableList<EventItem> = ArrayList<EventItem>()

    val weddingAnniversaries: MutableList<EventItem> = ArrayList<EventItem>()

    val entranceCeremonies: MutableList<EventItem> = ArrayList<EventItem>()

    val graduations: MutableList<EventItem> = ArrayList<EventItem>()

    fun getEvents(eventType: EventType): List<EventItem> {
        synchronized(this) {
            // This when has no else, so adding an EventType value needs a new branch here before
            // the code compiles.
            return when (eventType) {
                // toList copies under the lock, so the returned list does not change with later
                // updates.
                EventType.TRIP -> trips.toList()
                EventType.BIRTHDAY -> birthdays.toList()
                EventType.WEDDING -> weddings.toList()
                EventType.WEDDING_ANNIVERSARY -> weddingAnniversaries.toList()
                EventType.ENTRANCE_CEREMONY -> entranceCeremonies.toList()
                EventType.GRADUATION -> graduations.toList()
            }
        }
    }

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

    /**
     * Replaces the social events (every type but TRIP) with those of [events] that resolve to one.
     */
    fun updateSocialEvents(events: List<Event>) {
        synchronized(this) {
            birthdays.clear()
            weddings.clear()
            weddingAnniversaries.clear()
            entranceCeremonies.clear()
            graduations.clear()
            for (event in events) {
                // Events that resolve to TRIP or to no type are skipped here, and trips keep their
                // current contents.
                when (typeOf(event)) {
                    EventType.BIRTHDAY -> birthdays.add(toItem(event))
                    EventType.WEDDING -> weddings.add(toItem(event))
                    EventType.WEDDING_ANNIVERSARY -> weddingAnniversaries.add(toItem(event))
                    EventType.ENTRANCE_CEREMONY -> entranceCeremonies.add(toItem(event))
                    EventType.GRADUATION -> graduations.add(toItem(event))
                    else -> Unit
                }
            }
        }
    }

    /** Replaces the trips with those of [events] that resolve to [EventType.TRIP]. */
    fun updateTripEvents(events: List<Event>) {
        synchronized(this) {
            trips.clear()
            // trips is cleared, then the matching events are appended as items; an empty input
            // leaves trips empty.
            events.filter { typeOf(it) == EventType.TRIP }.mapTo(trips) { toItem(it) }
        }
    }

    fun clear() {
        synchronized(this) {
            birthdays.clear()
            trips.clear()
            weddings.clear()
            weddingAnniversaries.clear()
            entranceCeremonies.clear()
            graduations.clear()
        }
    }

    /** The event's type: its sub-category name, else its category name, matched to an [EventType] name. */
    private fun typeOf(event: Event): EventType? =
        EventType.entries.firstOrNull { it.name == event.eventSubCategory.name }
            ?: EventType.entries.firstOrNull { it.name == event.eventCategory.name }

    /**
     * A missing first title or place becomes an empty string, and all people are joined with ", "
     * into one string.
     */
    private fun toItem(event: Event): EventItem =
        EventItem(
            title = event.what.firstOrNull()?.title ?: "",
            startTime = event.`when`.startTime,
            endTime = event.`when`.endTime,
            eventCategory = event.eventCategory,
            eventSubCategory = event.eventSubCategory,
            placeName = event.where.firstOrNull()?.placeName ?: "",
            who = event.who.joinToString(", ") { it.name },
        )

    companion object {
        @Volatile
        private var instance: EventCache? = null
        // The unlocked read returns the existing instance quickly. The second check inside the
        // lock, together with @Volatile, keeps two threads from each creating an instance.
        fun getInstance(): EventCache = instance ?: synchronized(this) { instance ?: EventCache().also { instance = it } }
    }
}
