/*
 * Fetches events through an event SDK, either for a time range, for a number of months from now,
 * or all at once, and logs any failure before returning an empty list. getEventsForNextMonths
 * computes epoch-millisecond bounds in the device time zone and delegates to getEventsByDuration,
 * which builds the query option and asks a client created on the application context. getEvents
 * uses a different provider entry point and logger.
 */
package com.samsung.android.app.reminder.pde

import android.content.Context
import android.util.Log
import com.samsung.android.sdk.moneta.event.entity.Event
import com.samsung.android.sdk.moneta.event.option.EventOption
import com.samsung.android.sdk.moneta.event.option.AccountType
import com.samsung.android.sdk.moneta.event.EventProvider
import eventclient.EventClient
import app.log2.Logger2
import java.time.LocalDateTime
import java.time.ZoneId
import app.log2.AppLogger
import kotlin.coroutines.cancellation.CancellationException

object EventService {

    private const val LOG_TAG = "[PDE] EventService"
    /**
     * [startDate] ~ [endDate] 기간의 일정을 가져온다.
     * 실패 시 빈 리스트를 반환
     * */
    suspend fun getEventsByDuration(context: Context, startDate: Long, endDate: Long): List<Event> {
        // No account types are added, so the option is always built with an empty source list.
        val sources = mutableSetOf<AccountType>()
        val sourceList: List<AccountType> = sources.toList()
        val option = EventOption(startDate, endDate, null, sourceList, null)
        try {
            Log.i("Moneta:sdk:[1.0.46]@EventProvider", "[getEventService] in")
            val appContext = context.applicationContext
            val eventProvider = EventClient(appContext)
            return eventProvider.getEvents(option)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger2.exception(LOG_TAG, "Failed to get events by duration : ${e.message}", e)
            // Any other failure from the client is turned into an empty list.
            return emptyList()
        }
    }

    /**
     * 오늘 하루를 기준으로 미래의 일정 정보를 가져온다.
     * @param months 오늘부터 가져올 기간 (개월 수)
     * @return 해당 기간 내 이벤트
     * */
    suspend fun getEventsForNextMonths(context: Context, months: Long): List<Event> {
        val today = LocalDateTime.now()

        // plusMonths clamps to the last valid day, so a start on day 31 with months = 1 ends on
        // day 30 when the next month has 30 days.
        val endDate =
            LocalDateTime.now().plusMonths(months)
        val events = getEventsByDuration(
            context = context,
            startDate = today.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
            endDate = endDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
        )
        return events
    }

	suspend fun getEvents(context : Context) : List<Any>
	{
		try
		{
			// Unlike getEventsByDuration, this takes no time range and returns whatever
			// getAllEvents yields, typed as List<Any>.
			return EventProvider.getEventService(context).getAllEvents()
		}
		catch (error : Throwable)
		{
			AppLogger.logErrorWithThrowable("[PDE] EventService", "Failed to get all events: " + error.message, error)
			return emptyList()
		}
	}
}
