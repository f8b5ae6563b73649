/*
 * Logs a failed place data update and returns Unit, so the error goes no further; the value must
 * be a Throwable.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import app.log2.Logger2

class PlaceUpdateErrorHandler : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val e = value as Throwable
        Logger2.logError("AlarmPlaceMenuContainer", "failed to postUpdatePlaceData $e")
        return Unit
    }
}
