package com.samsung.android.app.reminder.data.sync.graph.extension.parser

import app.log2.Logger2

/**
 * The tag and message name a place menu even though this handler only logs the throwable it is
 * given.
 */
class PlaceUpdateHandler(@JvmField val kind: Int) : Function1<Any?, Any?> {
    // kind 0 parses a reminder field, any other kind logs a failed place update
    public override fun invoke(input: Any?): Any? = when (this.kind) {
        0 -> (input as String).split("|'").toTypedArray()
        else -> `PlaceUpdateHandler`(input as Throwable)
    }

    private fun `PlaceUpdateHandler`(throwable: Throwable) {
        // The error is only logged; nothing is rethrown or returned to the caller.
        Logger2.logError("AlarmPlaceMenuContainer", "failed to postUpdatePlaceData $throwable")
    }
}
