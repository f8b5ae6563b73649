/*
 * Handles the holiday-exclusion condition row. A switch click is logged and either toggles the
 * switch or, when holidays are unsupported, moves the panel to another mode. bindExclusion writes
 * the same exclusion flags to either the dates or the alarm time, stores them in the host state,
 * hands the skip data to the panel, and calls loadHolidayData. That method shows a warning or
 * removal dialog unless holiday data already reaches the target year or a dialog is already open.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.content.Context
import android.database.Cursor
import android.view.View
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.libcalendar.time.CalendarTime
import app.log2.Logger2
import app.log2.PackageUtils
import app.network.CloseableUtils
import java.io.Closeable

class HolidayConditionViewHolder(context: Context, itemView: View, host: StateHolder) : ConditionViewHolder2(context, itemView, host) {

    /**
     * The event is logged with the panel's count before the support check; when holidays are
     * unsupported, the switch itself is not toggled.
     */
    override fun onSwitchClick() {
        val count = (host.state.callback as ConditionPanel).getCount()
        AnalyticsHelper.logEventInternal(context, count, R.string.smp_eventdetail_corporate_holiday_exclusion, null, null)
        if (!AddUtils.isHolidaySupported(0)) {
            (host.state.callback as ConditionPanel).setMode(13)
        } else {
            toggleSwitch.toggle()
        }
    }

    /**
     * Saturday, Sunday, holiday and the enabled flag all take the enabled value, and
     * substitute-holiday exclusion is always cleared. If the chosen target is null, nothing is
     * stored, but holiday loading and the dismiss listener still run.
     */
    override fun bindExclusion(dates: Dates?, alarmTime: AlarmTime?, enabled: Boolean) {
        val state = host.state
        // Analytics receives "1" when enabled and "0" otherwise.
        val smpValue = if (enabled) "1" else "0"
        AnalyticsHelper.logEventOptional(context, R.string.smp_eventfeatureusage_key_enable_holiday, 2131952329, smpValue, 16)
        state.getSkipData()
        if (isStartDate) {
            if (dates != null) {
                dates.setHolidayExclusionEnabled(enabled)
                dates.setHolidayExclusion(enabled)
                dates.setSubstituteTemporaryHolidayExclusion(false)
                dates.setSaturdayExclusion(enabled)
                dates.setSundayExclusion(enabled)
                state.dates = dates
            }
        } else if (alarmTime != null) {
            alarmTime.setHolidayExclusionEnabled(enabled)
            alarmTime.setHolidayExclusion(enabled)
            alarmTime.setSubstituteTemporaryHolidayExclusion(false)
            alarmTime.setSaturdayExclusion(enabled)
            alarmTime.setSundayExclusion(enabled)
            state.alarmTime = alarmTime
        }
        // This runs after the state is updated, so a dialog raised here sees the new flags.
        loadHolidayData(enabled)
        val sd = state.getSkipData()
        (state.callback as ConditionPanel).setDismissListener(sd)
    }

    override fun loadHolidayData(enabled: Boolean) {
        // Nothing happens when holidays are unsupported or the exclusion is turned off, and an
        // open dialog also blocks a second one.
        if (!AddUtils.isHolidaySupported(0) || !enabled) {
            return
        }
        if (dialog?.isShowing() == true) {
            return
        }
        val listener = HolidayDialogListener(this)
        HolidayHelper.HOLIDAY_URI
        // The checks run in order: a missing calendar package gives the warning dialog, a disabled
        // feature gives the removal dialog with false, and only otherwise is the stored data
        // checked.
        if (!PackageUtils.isPackageInstalled(context, "com.samsung.android.calendar")) {
            dialog = HolidayHelper.createHolidayWarningDialog(context, true, listener)
        } else if (!HolidayHelper.isHolidayFeatureEnabled(context)) {
            dialog = HolidayHelper.createHolidayRemovalDialog(context, false, listener)
        } else {
            val now = CalendarTime.now()
            val month = now.getMonth()
            // The target is the first day of a year: next year when the month is 11 and the day is
            // after 23, otherwise the current year. For example, month 11, day 24 sets the year to
            // year + 1 and the month and day to 0 and 1.
            now.set(if (month == 11 && now.getMonthDay() > 23) now.getYear() + 1 else now.getYear(), 0, 1, 0, 0, 0)
            val year = now.getYear()
            val dayMonth = now.getMonth()
            val dayOfMonth = now.getMonthDay()
            val baseJulian = now.getJulianDay()
            Logger2.logInfo("HolidayUtils", StringBuilder("need to be update '").append(year).append(", ").append(dayMonth).append(", ").append(dayOfMonth).append("'. / needToUpdateDB = ").append(baseJulian).toString())
            val targetJulian = now.getJulianDay()
            // With no selection or sort order, the query returns every holiday row, and column 2
            // is read as a Julian day.
            val cursor = context.getContentResolver().query(HolidayHelper.HOLIDAY_URI.buildUpon().build(), HolidayHelper.HOLIDAY_PROJECTION, null as String?, null as Array<String?>?, null as String?)
            if (cursor != null) {
                val closeable: Closeable = cursor
                var alreadyUpdated = false
                try {
                    val cur = closeable as Cursor
                    val rowCount = cur.getCount()
                    Logger2.logInfo("HolidayUtils", "nCount = $rowCount")
                    if (rowCount > 0) {
                        cur.moveToFirst()
                        // Stored data is current once a row reaches the start of the target year.
                        while (true) {
                            // Rows are checked in cursor order, and the scan stops at the first
                            // row on or after the target day.
                            val julianFromDb = cur.getInt(2)
                            if (targetJulian <= julianFromDb) {
                                val updated = CalendarTime.now()
                                updated.setJulianDay(julianFromDb)
                                Logger2.logInfo("HolidayUtils", "already Updated '" + updated.getYear() + ", " + updated.getMonth() + ", " + updated.getMonthDay() + "' DB. / latestDb = " + julianFromDb)
                                alreadyUpdated = true
                                break
                            } else if (!cur.moveToNext()) {
                                break
                            }
                        }
                    }
                } catch (cause: Throwable) {
                    try {
                        throw cause
                    } finally {
                        CloseableUtils.closeFinally(closeable, cause)
                    }
                }
                // When the data already reaches the target year, the cursor is closed and the
                // dialog is cleared, so no dialog is shown.
                if (alreadyUpdated) {
                    closeable.close()
                    dialog = null
                    return
                } else {
                    closeable.close()
                }
            } else {
                // Without a cursor, no check is possible, and the code goes on to the removal
                // dialog.
                Logger2.logError("HolidayUtils", "can not get holiday data")
            }
            dialog = HolidayHelper.createHolidayRemovalDialog(context, true, listener)
        }
        // Shows whichever dialog one of the branches built.
        dialog?.show()
    }
}
