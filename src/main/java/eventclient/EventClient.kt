package eventclient

import android.content.Context
import com.samsung.android.sdk.moneta.event.entity.Event
import com.samsung.android.sdk.moneta.event.option.EventOption

/**
 * Client of the personal-data engine's event store (moneta SDK). The engine is a device service that
 * is not present here, so a query for any range answers "no events"; EventService already treats an
 * empty list as "nothing planned".
 */
class EventClient(val context: Context) {

    suspend fun getEvents(option: EventOption): List<Event> = emptyList()
}
