/*
 * Fallback for a failed reminder extraction: it logs the throwable and returns
 * ReminderSuggestedInOutResult.EMPTY, so the caller gets an empty result instead of an error.
 */
package app.scs.entity

import android.util.Log

import com.samsung.android.libcalendar.libautocomplete.data.ReminderSuggestedInOutResult

import java.util.function.Function

class ReminderFallbackMapper : Function<Throwable?, ReminderSuggestedInOutResult?> {
    override fun apply(throwable: Throwable?): ReminderSuggestedInOutResult? {
        Log.e("[SCSAutoComplete] SuggestedInOutHelper", "Fail to get extract ReminderEntity: $throwable")
        return ReminderSuggestedInOutResult.EMPTY
    }
}
