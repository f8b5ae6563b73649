/*
 * Folds items into shared state, chosen by kind. Kind 0 collects the spaceId of each SpaceCategory
 * into an ArrayList. Any other kind merges each DateTimeEntityResult into the result held by an
 * EntityState. The merge combines the stored result and the incoming one field by field, and the
 * incoming result's type decides whether it supplies the date or the time of the period. Callers
 * pass the mutable target as state and feed items through accept, so item order changes the
 * outcome.
 */
package app.reminder.sync

import android.os.Bundle
import android.util.Log
import androidx.core.util.Pair
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.libcalendar.libautocomplete.data.DateTimeEntityResult
import com.samsung.android.libcalendar.libautocomplete.data.EntityState
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.common.purejava.time.Time
import com.samsung.android.libcalendar.time.CalendarTime
import java.util.ArrayList
import java.util.Arrays
import java.util.function.Consumer

class PredictionMerger(val state: Any?, val kind: Int) : Consumer<Any?> {
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> {
                (state as ArrayList<String?>).add((p0 as SpaceCategory).spaceId)
            }
            else -> {
                val state = state as EntityState
                val result = p0 as DateTimeEntityResult
                val itResultType = result.dateTimeType
                val stateResult = state.result
                val dateTimeType: Int

                // When nothing is stored yet, or the incoming result has type 3, the incoming
                // result replaces the stored one whole and no merge happens.
                if (stateResult == null || itResultType == 3) {
                    Log.i(
                        "[SCSAutoComplete] PredictionResult.Builder",
                        "Overwrite New Result"
                    )
                    state.result = result
                    return
                }
                val extras = Bundle()
                RepeatData()
                // Types combine by bitwise or: a stored type 1 and an incoming type 2 give 3.
                dateTimeType = stateResult.dateTimeType or itResultType
                // The flag survives only if both results set it.
                extras.putBoolean(
                    "extraction_result_has_only_repetition_keyword_not_date_time",
                    stateResult.extraData.getBoolean("extraction_result_has_only_repetition_keyword_not_date_time") &&
                            result.extraData.getBoolean("extraction_result_has_only_repetition_keyword_not_date_time")
                )
                val dateText = result.dateText
                val dateEntireText = result.entireText
                // Special day and AM/PM need both results; relative needs only one of them.
                val isSpecialDay = stateResult.isSpecialDay &&
                        result.isSpecialDay
                val includeAmPm = stateResult.isContainsAMPM &&
                        result.isContainsAMPM
                val isRelativeDate = stateResult.relative ||
                        result.relative
                // The incoming repeat wins when it repeats, or when neither repeats. When only the
                // stored one repeats, it is kept. If its frequency is 3 and the incoming type is
                // 1, 3 or 4, its weekday array is cleared in place and only the incoming start's
                // weekday is set, at slot value() minus one.
                val repeatData =
                    if (result.repeatData.hasRepeat) result.repeatData
                    else if (!stateResult.repeatData.hasRepeat) result.repeatData
                    else {
                        if (((result.dateTimeType == 1)
                            || (result.dateTimeType == 3)
                            || (result.dateTimeType == 4))
                            && stateResult.repeatData.frequency == 3
                        ) {
                            Arrays.fill(stateResult.repeatData.repeatDayOfWeeks, false)
                            stateResult.repeatData.repeatDayOfWeeks[result.period.start.weekDay.value() - 1] =
                                true
                        }
                        stateResult.repeatData
                    }
                // Period
                val isNewResultHasDateOnly =
                    itResultType == 1 || itResultType == 4
                val oldPeriod = stateResult.period
                val oldStartTime = CalendarTime.now().set(oldPeriod.start)
                val oldEndTime = CalendarTime.now().set(oldPeriod.end)
                val newPeriod = result.period
                val newStartTime = newPeriod.start
                val newEndTime = newPeriod.end
                Log.d(
                    "[SCSAutoComplete] PredictionResult.Builder",
                    "Old Period[ $oldPeriod ], New Period[$newPeriod]"
                )
                // Date-only input moves the stored period to the new year, month and day but keeps
                // the stored hour, minute and second. Other input keeps the stored dates and takes
                // the new times. For example, a stored start on day D at time T plus a date-only
                // result on day E gives day E at time T.
                if (isNewResultHasDateOnly) {
                    oldStartTime
                        .setYear(newStartTime.year)
                        .setMonth(newStartTime.month)
                        .setMonthDay(newStartTime.monthDay)
                    oldEndTime
                        .setYear(newEndTime.year)
                        .setMonth(newEndTime.month)
                        .setMonthDay(newEndTime.monthDay)
                } else {
                    oldStartTime
                        .setHour(newStartTime.hour)
                        .setMinute(newStartTime.minute)
                        .setSecond(newStartTime.second)
                    oldEndTime
                        .setHour(newEndTime.hour)
                        .setMinute(newEndTime.minute)
                        .setSecond(newEndTime.second)
                }
                val period = Pair<Time, Time>(oldStartTime, oldEndTime)
                // Both texts always come from the incoming result. lunarMode follows whichever
                // side supplied the date, and needRubin follows whichever side supplied the time.
                state.result = DateTimeEntityResult(
                    period,
                    dateText,
                    dateEntireText,
                    dateTimeType,
                    if (isNewResultHasDateOnly) result.lunarMode else stateResult.lunarMode,
                    repeatData,
                    isSpecialDay,
                    includeAmPm,
                    extras,
                    if (isNewResultHasDateOnly) stateResult.needRubin else result.needRubin,
                    isRelativeDate,
                )
            }
        }
    }
}
