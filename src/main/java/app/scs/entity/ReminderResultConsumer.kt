/*
 * Parses each extracted entity into the shared EntityState used by
 * PredictionBuilder.buildPrediction. Location entities replace the state's entity list with
 * address results. Date-time entities go through parseEntity, which picks one base time, fills in
 * date parts that are not resolved, decodes a fixed-width repeat string into a recurrence rule,
 * and applies repetition and range checks. A parsed result is handed to PredictionMerger together
 * with the state, while a null result drops the entity. Entities of any other type are ignored.
 */
package app.scs.entity

import com.samsung.android.app.reminder.R

import app.reminder.sync.PredictionMerger as BackupService2
import recurrence.RRuleBuilder
import recurrence.RecurrenceRule

import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.core.util.Pair
import app.calendar.limits.CalendarLimits
import app.util.logging.LogUtil
import calendar.velmelin.RepeatPeriodUtil
import calendar.velmelin.RepetitionEntityModel
import com.samsung.android.libcalendar.common.purejava.time.Period
import com.samsung.android.libcalendar.libautocomplete.data.AddressEntityResult
import com.samsung.android.libcalendar.libautocomplete.data.DateTimeEntityResult
import com.samsung.android.libcalendar.libautocomplete.data.EntityState
import com.samsung.android.libcalendar.libautocomplete.helper.RepetitionType
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.time.CalendarTime
import com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor.DateTimeUnit
import com.samsung.android.sdk.scs.ai.text.entity.EntityModel

import java.util.ArrayList
import java.util.Optional
import java.util.function.Consumer

class ReminderResultConsumer(val model: RepeatPeriodUtil, val text: String, val resultHolder: EntityState) : Consumer<EntityModel> {
    /**
     * Called once per entity from the stream in buildPrediction, so the order of entities matters
     * when several location entities arrive.
     */
    override fun accept(entity: EntityModel) {
        // Entity type ordinal 6 is a location entity, ordinal 0 a date-time entity
        when (entity.type.ordinal) {
            6 -> {
                val address = entity.string
                logInfo("Parse Location Entity${if (!LogUtil.IS_USER_BUILD) " from[$address]" else ""} Type[${entity.type}]")
                // This overwrites any earlier list, so when several location entities arrive only
                // the last one's address remains.
                resultHolder.entities = mutableListOf(AddressEntityResult(address, 1), AddressEntityResult(address, 2))
            }
            0 -> {
                // Assumes that the model passed in as RepeatPeriodUtil is also a
                // RepetitionEntityModel; anything else throws ClassCastException.
                val entityModel = model as RepetitionEntityModel
                val anchor = entityModel.anchorTime
                val entireText = text
                // A null parse result leaves the state untouched; otherwise PredictionMerger
                // receives the result together with the state.
                Optional.ofNullable(parseEntity(entireText, entity, anchor, entityModel)).ifPresent(BackupService2(resultHolder, 1))
            }
        }
    }

    /**
     * Returns null when neither date is set, when no unit is resolved, when a repeat hits the
     * rejection rules below, or when the date falls outside the allowed Julian-day range.
     */
    private fun parseEntity(entireText: String, entity: EntityModel, anchor: Long, entityModel: RepetitionEntityModel): DateTimeEntityResult? {
        val start = entity.startDate
        val end = entity.endDate
        if (start == null && end == null) {
            logError("Both Entity has Null Value")
            return null
        }
        val baseTime = CalendarTime.now().set(anchor)
        val to: CalendarTime
        val eu: Collection<DateTimeUnit>
        // Only one time is kept: the end date when there is no start, otherwise the start date. In
        // the start-end case the end is therefore used only for logging.
        when {
            start == null -> {
                logWarn("It's To End Case")
                to = CalendarTime.now().set(end!!.time)
                eu = entity.unresolvedEndDateTimeUnit
            }
            end == null -> {
                logWarn("It's From Start Case")
                to = CalendarTime.now().set(start.time)
                eu = entity.unresolvedStartDateTimeUnit
            }
            else -> {
                logWarn("It's From Start-End Case")
                to = CalendarTime.now().set(start.time)
                eu = entity.unresolvedStartDateTimeUnit
            }
        }

        logInfo("Entity Period[ $start ~ $end ] Special Day[${entity.isSpecialDay}]${if (!LogUtil.IS_USER_BUILD) " from [\"${entity.string}\"]" else ""} Type[${entity.type}] Relative[${entity.isRelative}]")
        // Resolved units are every DateTimeUnit that is not listed as unresolved for the chosen
        // side.
        val resolvedUnits = (DateTimeUnit.entries.filterNotTo(ArrayList()) { dateTimeUnit ->
            eu.contains(dateTimeUnit)
        })
        if (resolvedUnits.isEmpty()) {
            logWarn("Nothing is resolved")
            return null
        }
        logInfo("Resolved Unit: $resolvedUnits")
        // 0x03: date and time resolved, 0x01: date only (all day), 0x02: no date resolved
        val allDay = when {
            DateTimeUnit.DATE in resolvedUnits -> {
                when {
                    DateTimeUnit.TIME in resolvedUnits -> 0x03
                    else -> {
                        // With a date but no time, the time becomes one minute past the current
                        // time, e.g. a call at 10:30 gives 10:31.
                        val now = CalendarTime.now()
                        to.setHour(now.hour).setMinute(now.minute + 1)
                        0x01
                    }
                }
            }
            else -> {
                // Without a date, the anchor's year, month and day are copied in; an anchor of 0
                // leaves the parsed date as it is.
                if (anchor != 0L) {
                    to.setYear(baseTime.year).setMonth(baseTime.month).setMonthDay(baseTime.monthDay)
                }
                0x02
            }
        }
        val isAllDay = allDay == 0x01
        val period = createPeriod(to, isAllDay)
        val repeatInfo = entity.repeatInfo ?: ""
        // Anything other than exactly 14 characters yields an empty RepeatData.
        val repeatData = if (TextUtils.isEmpty(repeatInfo) || repeatInfo.length != 14) {
            Log.w("[SCSAutoComplete] AbstractEntityModel", "Invalid Repeat Info [$repeatInfo]")
            RepeatData()
        } else {
            Log.i("[SCSAutoComplete] AbstractEntityModel", "Repeat Info: $repeatInfo")
            val builder = RRuleBuilder()
            val parsed = try {
                // The string holds six numeric fields of widths 4, 2, 2, 2, 2 and 2. Each non-zero
                // field overwrites freq and interval, so the last non-zero field wins; e.g. with
                // both the month and day fields set, the day values remain.
                val v = repeatInfo.substring(0, 4).toInt()
                if (v > 0) {
                    builder.freq = 7
                    builder.interval = v
                }
                val m = repeatInfo.substring(4, 6).toInt()
                if (m > 0) {
                    builder.freq = 6
                    builder.interval = m
                }
                val d = repeatInfo.substring(6, 8).toInt()
                if (d > 0) {
                    // A day count divisible by 7 becomes freq 5 with interval d/7 and a single
                    // BYDAY taken from the start's weekday, e.g. "00000014000000" gives interval
                    // 2. Other counts keep freq 4 with a count from clampRepeatPeriod.
                    if (d % 7 == 0) {
                        builder.freq = 5
                        builder.interval = d / 7
                        builder.byday = intArrayOf(RecurrenceRule.calendarDayToDay(period.start.weekDay.value()))
                        builder.bydayNum = intArrayOf(0)
                        builder.bydayCount = 1
                    } else {
                        builder.freq = 4
                        builder.interval = d
                        builder.count = RepeatPeriodUtil.clampRepeatPeriod(period, builder)
                    }
                }
                val H = repeatInfo.substring(8, 10).toInt()
                if (H > 0) {
                    builder.freq = 3
                    builder.interval = H
                }
                val M = repeatInfo.substring(10, 12).toInt()
                if (M > 0) {
                    builder.freq = 2
                    builder.interval = M
                }
                val S = repeatInfo.substring(12).toInt()
                if (S > 0) {
                    builder.freq = 1
                    builder.interval = S
                }
                true
            } catch(nfe: NumberFormatException) {
                Log.e("[SCSAutoComplete] AbstractEntityModel", "Error on Number Parsing: $nfe")
                false
            }
            if (parsed) {
                val rrule = builder.toString()
                val timeZoneID = period.start.timeZoneID
                // The rule string and the period start's time zone together form the repeat data.
                RepeatData(rrule, false, true, timeZoneID)
            } else {
                RepeatData()
            }
        }
        if (repeatData.hasRepeat) {
            val context = entityModel.contextRef.get()
            // The index checks keep substring within the text before the entity's own words are
            // searched for the localized all-day short label.
            if (context != null && !TextUtils.isEmpty(entireText) && entity.startIndex >= 0 && entity.endIndex <= entireText.length) {
                val s = entireText.substring(entity.startIndex, entity.endIndex)
                if (s.contains(context.getString(R.string.all_day_short_label))) {
                    return null
                }
            }
            // REMINDER_MS models also reject repeats on all-day results and repeats with frequency
            // 1 or less.
            if (RepetitionType.REMINDER_MS == entityModel.repetitionType && (isAllDay || repeatData.frequency <= 1)) {
                return null
            }
        }
        logInfo("Resolved time: ${to.debugString}")
        val periodStart = period.start
        val inRange = if (periodStart != null && period.end != null) {
            val julianDay = periodStart.julianDay
            val endJulianDay = period.end.julianDay
            // The start must lie between Julian day 2415751 and CalendarLimits.lastJulianDay, and
            // the end may reach one day past that limit.
            julianDay >= 2415751 && julianDay <= CalendarLimits.lastJulianDay && endJulianDay <= CalendarLimits.lastJulianDay + 1
        } else {
            false
        }
        if (!inRange) {
            return null
        }
        val bundle = Bundle()
        // Both halves of the pair are the same time object. The allDay code (0x01 to 0x03) and the
        // entity's relative flag are passed through, along with an empty Bundle.
        return DateTimeEntityResult(Pair(to, to), entity.string, entireText, allDay, 0, repeatData, false, false, bundle, false, entity.isRelative)
    }

    private fun createPeriod(calendarTime: CalendarTime, allDay: Boolean): Period {
        // Start and end are given the same CalendarTime instance.
        return Period(calendarTime, calendarTime, allDay)
    }

    /**
     * All three log helpers write under one shared tag.
     */
    private fun logError(msg: String) {
        Log.e("[SCSAutoComplete] ReminderEntityModel", msg)
    }

    private fun logInfo(msg: String) {
        Log.i("[SCSAutoComplete] ReminderEntityModel", msg)
    }

    private fun logWarn(msg: String) {
        Log.w("[SCSAutoComplete] ReminderEntityModel", msg)
    }
}
