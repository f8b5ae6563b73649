// Stands in for the maker's personal-data (moneta) SDK object com.samsung.android.sdk.moneta.event.EventProvider:
// hands out the event service of the device's personal-data engine. That engine does not exist here, so the
// service answers "no events". (Elements are the SDK's events; typed Any here so stubs/ does not depend on
// the tree's Event class.)
package com.samsung.android.sdk.moneta.event

import android.content.Context

object EventProvider {

    interface EventService {
        suspend fun getAllEvents(): List<Any>
    }

    private object LocalEventService : EventService {
        override suspend fun getAllEvents(): List<Any> = emptyList()
    }

    fun getEventService(context: Context): EventService = LocalEventService
}
