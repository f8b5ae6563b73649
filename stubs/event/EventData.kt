// Stand-in for the maker's card SDK class EventData: an event the card host sends about a card
// (a button tap names its event, e.g. EVENT_COMPLETE_REMINDER-<uuid>), read from the intent extras.
package event

import android.os.Bundle

open class EventData(val extras: Bundle) {
    val eventName: String
        get() = extras.getString(KEY_EVENT_NAME).orEmpty()

    override fun toString(): String = "EventData($eventName)"

    companion object {
        const val KEY_EVENT_NAME = "eventName"
    }
}
