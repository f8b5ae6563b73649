/*
 * Decides whether holiday handling applies, from the region flags in FeatureUtils2 and from
 * whether the calendar package is enabled. It builds the holiday warning and removal dialogs,
 * turns the exclusion flags of a reminder's alarm or date settings into an
 * EnabledExclusionHoliday, and queries a holidays content provider to describe a single day.
 * Region checks appear in several places: holiday support, the choice of exclusion rule and the
 * wording of the warning dialog each read FeatureUtils2 on their own. getHolidayInfoForTime builds
 * the query URI from HOLIDAY_URI, and its weekend flags come from the local calendar, not from the
 * provider.
 */
package com.samsung.android.app.reminder.base.utils

import com.samsung.android.app.reminder.R

import app.log2.AppLogger
import app.log2.PackageUtils
import android.content.ContentUris
import android.content.Context
import android.icu.util.Calendar
import android.icu.util.TimeZone
import android.net.Uri
import com.samsung.android.app.reminder.model.type.NotifyTypeOperation
import com.samsung.android.app.reminder.model.type.Reminder
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

object HolidayHelper {
    /**
     * Base URI to which getHolidayInfoForTime appends the start and end Julian day of the query.
     */
    val HOLIDAY_URI: Uri = Uri.parse("content://com.samsung.android.holidays/holidays")

    val HOLIDAY_PERIOD_URI: Uri =
        Uri.parse("content://com.samsung.android.chinaholiday/holidays_period_by_title")

    val HOLIDAY_PROJECTION: Array<String> = arrayOf("_id", "title", "startDay", "endDay")

    /**
     * True when any one of the Korea, China or Japan flags is set.
     */
    fun isHolidaySupported(): Boolean {
        return FeatureUtils2.isKorea() || FeatureUtils2.isChina() || FeatureUtils2.isJapan()
    }

    fun isCalendarAppEnabled(context: Context): Boolean {
        return PackageUtils.isPackageEnabled(
            context,
            "com.samsung.android.calendar"
        )
    }

    /**
     * Checks the calendar package before the region, so a disabled calendar app logs and returns
     * false even in a supported region.
     */
    fun isHolidayFeatureEnabled(context: Context): Boolean {
        var enabled = false
        if (!isCalendarAppEnabled(context)) {
            AppLogger.logInfo("HolidayUtils", "Calendar App is not enabled.")
            return false
        }
        if (isHolidaySupported()) {
            enabled = true
        }
        return enabled
    }

    /**
     * Same result as isHolidayFeatureEnabled, but only alarm types 1, 10 and 11 qualify. Any other
     * type, such as 2, returns false before the package lookup, so nothing is logged.
     */
    fun shouldShowHoliday(alarmType: Int, context: Context): Boolean {
        var enabled = false
        if (!(alarmType == 10 || alarmType == 1 || alarmType == 11)) {
            return false
        }
        if (!isCalendarAppEnabled(context)) {
            AppLogger.logInfo("HolidayUtils", "Calendar App is not enabled.")
            return false
        }
        if (isHolidaySupported()) {
            enabled = true
        }
        return enabled
    }

    /**
     * Picks a PairPredicate by region. Korea or Japan gives HolidayExclusionAllRule, China gives
     * HolidayExclusionNoneRule, and anything else gives HolidayExclusionNothingRule. Korea and
     * Japan are tested first, so they win if the China flag is also set.
     */
    fun createHolidayHelper(): PairPredicate {
        return if (FeatureUtils2.isKorea() || FeatureUtils2.isJapan()) {
            HolidayExclusionAllRule()
        } else if (FeatureUtils2.isChina()) {
            HolidayExclusionNoneRule()
        } else {
            HolidayExclusionNothingRule()
        }
    }

    /**
     * isSubstituteRemoval true shows the substitute-removal texts, false the cannot-register
     * texts. One booleanRef is shared by the positive-button and dismiss listeners.
     */
    fun createHolidayRemovalDialog(
        context: Context,
        isSubstituteRemoval: Boolean,
        conditionDismissAction: Runnable
    ): AlertDialog {
        val alertDialogBuilder = AlertDialog.Builder(context)
        val booleanRef = Ref.BooleanRef()
        alertDialogBuilder.setTitle(if (isSubstituteRemoval) R.string.holiday_substitute_removal_title else R.string.alarm_cannot_be_registered_on_holiday_title)
        alertDialogBuilder.setMessage(if (isSubstituteRemoval) R.string.holiday_substitute_removal_description else R.string.alarm_workday_including_holiday_message)
        alertDialogBuilder.setPositiveButton(
            R.string.adv_condition_holiday_setting,
            ChinaHolidaySettingsClickListener(booleanRef, context)
        )
        alertDialogBuilder.setNegativeButton(
            R.string.cancel,
            DismissButtonListener()
        )
        alertDialogBuilder.setOnDismissListener(ConditionDismissListener(
            booleanRef,
            conditionDismissAction
        ))
        // create() builds the dialog without showing it, so the caller must call show().
        return alertDialogBuilder.create()
    }

    /**
     * The message depends on isWorkday only in China. Elsewhere isWorkday has no effect. One
     * booleanRef is shared by the positive-button and dismiss listeners.
     */
    fun createHolidayWarningDialog(
        context: Context,
        isWorkday: Boolean,
        onDismissListener: Runnable?
    ): AlertDialog {
        val alertDialogBuilder = AlertDialog.Builder(context)
        val booleanRef = Ref.BooleanRef()
        alertDialogBuilder.setTitle(R.string.alarm_including_holiday_title)
        alertDialogBuilder.setMessage(
            if (FeatureUtils2.isChina()) {
                if (isWorkday) R.string.alarm_workday_including_holiday_message else R.string.alarm_restday_including_holiday_message
            } else {
                R.string.alarm_including_holiday_message
            }
        )
        alertDialogBuilder.setPositiveButton(
            R.string.settings,
            CalendarMarketClickListener(
                booleanRef,
                context
            )
        )
        alertDialogBuilder.setNegativeButton(
            R.string.cancel,
            DismissClickListener()
        )
        // A null onDismissListener is replaced by an empty Runnable, so the dismiss listener
        // always holds a non-null action.
        alertDialogBuilder.setOnDismissListener(DismissRunnableListener(
            booleanRef,
            onDismissListener ?: Runnable {}
        ))
        return alertDialogBuilder.create()
    }

    /**
     * A null operation yields the no-argument EnabledExclusionHoliday. Otherwise the five flags
     * are copied in order: exclusion enabled, holiday, substitute temporary holiday, Saturday and
     * Sunday.
     */
    fun toHolidayExclusion(notifyTypeOperation: NotifyTypeOperation?): EnabledExclusionHoliday {
        return if (notifyTypeOperation != null) {
            EnabledExclusionHoliday(
                notifyTypeOperation.isHolidayExclusionEnabled,
                notifyTypeOperation.isHolidayExcluded,
                notifyTypeOperation.isSubstituteTemporaryHolidayExcluded,
                notifyTypeOperation.isSaturdayExcluded,
                notifyTypeOperation.isSundayExcluded
            )
        } else {
            EnabledExclusionHoliday()
        }
    }

    /**
     * Alarm type 1 reads reminder.alarmTime, type 10 reads reminder.dates, and every other type,
     * including 11, gets all five flags false.
     */
    fun getHolidayExclusion(reminder: Reminder, alarmType: Int): EnabledExclusionHoliday {
        return if (alarmType == 1) {
            toHolidayExclusion(reminder.alarmTime)
        } else if (alarmType != 10) {
            EnabledExclusionHoliday(false, false, false, false, false)
        } else {
            toHolidayExclusion(reminder.dates)
        }
    }

    /**
     * Converts a UTC timestamp to noon of the same calendar date in local time.
     * If the input is not UTC, it returns the input as is.
     */
    fun toLocalNoonMillis(timeInMillis: Long, isUtc: Boolean): Long {
        if (!isUtc) return timeInMillis

        // Reads year, month and day in UTC, so a timestamp at UTC midnight keeps its own date
        // whatever the device zone is.
        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utcCalendar.timeInMillis = timeInMillis

        val localCalendar = Calendar.getInstance()
        // clear() drops every field before the date is set, so only the date and 12:00:00.000 in
        // the default zone remain. Example: UTC midnight of day D in a UTC+9 zone becomes 12:00
        // local on D, which is 03:00 UTC. Noon lies twelve hours from either midnight, so a later
        // shift of less than that keeps the same date.
        localCalendar.clear()
        localCalendar.set(
            utcCalendar.get(Calendar.YEAR),
            utcCalendar.get(Calendar.MONTH),
            utcCalendar.get(Calendar.DAY_OF_MONTH),
            12, 0, 0
        )
        localCalendar.set(Calendar.MILLISECOND, 0)
        return localCalendar.timeInMillis
    }

    /**
     * 오늘 날짜 기준 공휴일 정보 조회
     * @param context Context
     * @return HolidayInfo
     */
    fun getCurrentHolidayInfo(context: Context): HolidayInfo {
        // Uses the current instant, read in the default time zone by getHolidayInfoForTime.
        return getHolidayInfoForTime(context, Calendar.getInstance().timeInMillis)
    }

    /**
     * 특정 시간 기준 공휴일 정보 조회
     * @param context Context
     * @param timeInMillis 조회할 시간 (epoch millis)
     * @return HolidayInfo
     */
    fun getHolidayInfoForTime(context: Context, timeInMillis: Long): HolidayInfo {
        // Uses the default time zone, so the weekend flags and the Julian day describe the local
        // date of timeInMillis.
        val calendar = Calendar.getInstance().apply {
            this.timeInMillis = timeInMillis
        }
        val isSaturday = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
        val isSunday = calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY

        val julianDay = calendar.get(Calendar.JULIAN_DAY)
        // URI 생성: .../holidays/startDay/endDay
        val builder = HOLIDAY_URI.buildUpon()
        // Appends the same Julian day as both start and end, so the query covers exactly one day.
        ContentUris.appendId(builder, julianDay.toLong())
        ContentUris.appendId(builder, julianDay.toLong())
        val holidayUri = builder.build()
        var status = 0
        var isLegalHoliday = false
        var isLegalHolidaySubst = false
        var isChinaYearlyHoliday = false

        // With a null projection, column indexes 0, 1 and 2 depend on the provider's default
        // column order. Only the first row is read. A null cursor or an empty result leaves status
        // 0 and every holiday flag false, and use closes the cursor in either case.
        context.contentResolver.query(holidayUri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                status = cursor.getInt(0)
                // A null category becomes empty, which matches no case below.
                val withCategory = cursor.getString(1) ?: ""
                val dayType = cursor.getInt(2)

                // Day type 3 sets isChinaYearlyHoliday whatever the category. Types 1 and 2 look
                // at the category, where "chinaYearlyHoliday" sets isLegalHoliday rather than
                // isChinaYearlyHoliday. Example: type 2 with "legalSubstHoliday" sets only
                // isLegalHolidaySubst. Any other type keeps status but sets no flag.
                when (dayType) {
                    3 -> isChinaYearlyHoliday = true
                    1, 2 ->
                        when (withCategory) {
                            "legalHoliday" -> isLegalHoliday = true
                            "legalSubstHoliday" -> isLegalHolidaySubst = true
                            "chinaYearlyHoliday" -> isLegalHoliday = true
                        }
                }
            }
        }
        return HolidayInfo(status, isLegalHoliday, isLegalHolidaySubst, isSaturday, isSunday, isChinaYearlyHoliday)
    }
}
