package com.samsung.android.app.reminder.pde

import android.content.Context
import app.log2.AppLogger

internal object EventService
{
	// Any failure, including cancellation, is logged and yields an empty list instead of
	// propagating.
	suspend fun getEvents(context : Context) : List<Any>
	{
		try
		{
			return EventProvider.getEventService(context).getAllEvents()
		}
		catch (error : Throwable)
		{
			AppLogger.logErrorWithThrowable("[PDE] EventService", "Failed to get all events: " + error.message, error)
			return emptyList()
		}
	}
}
