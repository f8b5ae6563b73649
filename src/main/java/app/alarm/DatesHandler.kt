package app.alarm

import com.samsung.android.app.calendar.commonlocationpicker.LocationSearchResultView
import com.samsung.android.app.reminder.model.type.Dates

/**
 * Kind 0 updates the pre-notifications of the given dates; any other kind
 * forwards a throwable to a [LocationSearchResultView].
 */
class DatesHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // For kind 0 the target must be an AlarmSetupContext and the value a Dates; a
                // mismatch throws ClassCastException.
                val setupContext = target as AlarmSetupContext
                val dates = value as Dates
                setupContext.eventManager.updatePreNotifyForDates(dates)
                // Unit is returned because the caller expects a value back.
                return Unit
            }
            else -> return LocationSearchResultView.onSearchFailed(
                target as LocationSearchResultView,
                value as Throwable
            )
        }
    }
}
