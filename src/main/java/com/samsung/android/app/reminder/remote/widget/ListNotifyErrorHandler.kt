/*
 * Logs a throwable's message under the CoverWidgetCoverAdapter tag; postWithDebounce uses it for
 * timer errors.
 */
package com.samsung.android.app.reminder.remote.widget

import moneta.parcel.ErrorLogger

class ListNotifyErrorHandler : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        ErrorLogger.logError(
            "Failed to notify list : ",
            throwable.message,
            "CoverWidgetCoverAdapter"
        )
    }
}
