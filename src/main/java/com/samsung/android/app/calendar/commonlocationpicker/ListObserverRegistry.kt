/*
 * Hands out one shared ListObserver per Context, creating it on the first request for that
 * Context. obtainFor locks ListObserver.instances and calls computeIfAbsent, which runs
 * createObserver only when the map has no entry for the given context yet.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.content.Context
import android.util.Log

/**
 * Object containing functions to manage [ListObserver] instances keyed by [Context].
 */
object ListObserverRegistry {
    private const val TAG: String = "ListObserver"

    @JvmStatic
    fun obtainFor(context: Context): ListObserver {
        // Calls to obtainFor lock the same map, so two of them cannot both create an observer for
        // one context.
        synchronized(ListObserver.instances) {
            val factory = { key: Context -> createObserver(context, key) }
            return ListObserver.instances.computeIfAbsent(context, factory)
        }
    }

    private fun createObserver(context: Context, key: Context): ListObserver {
        // The context is identified in the log only by its hash code in hex.
        Log.i("[LocationPicker] $TAG", "Create new ListObserver for[${Integer.toHexString(context.hashCode())}]")
        val instances: ListObserver = ListObserver()
        ListObserver.instances[key] = instances
        return instances
    }
}
