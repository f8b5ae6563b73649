/*
 * Holds the editing state of a reminder's time condition, which is either a timed alarm
 * (alarmTime) or an all-day date (dates), and usesDates picks which one each method reads and
 * writes. A shared Calendar is the working value: the picker callbacks onDateSet and onTimeSet
 * change it, and writeCalendarToModel copies it into the active model. The save methods then push
 * repeat rules into the presenter's reminder state before setSummaryText and refreshPreNotify
 * redraw the summary and pre-notification rows. bind can show values only in views that bindViews
 * has already found, and a missing view or picker is skipped. Every use of conditionHost casts it
 * to AddPresenterImpl, and the panel callback handles visibility, progress and the condition type.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.appcompat.widget.SwitchCompat
import appcontext.AppContextHolder
import app.ui.click.ClickGuard
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils
import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.PreNotify
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import app.reminder.subtitle.ReminderDisplayUtils
import java.util.Calendar
import java.util.Optional
import java.util.TimeZone
import kotlin.math.abs
import kotlin.text.Regex
import app.ui.base.MigrationPrefs
import ui.addreminder.AddReminderListener as AddPresenter
import app.calendar.ui.RepeatRules

class ConditionState2(
    val context: Context?,
    val itemView: View,
    val callback: ConditionPanel
) {
    /**
     * Presenter for the condition. Every method that uses it casts it to AddPresenterImpl, so a
     * host of any other non-null type throws ClassCastException there.
     */
    var conditionHost: AddPresenter? = null

    /**
     * Chooses the active model: true reads and writes dates, false reads and writes alarmTime. It
     * is exposed as a plain field so Java callers can reach it.
     */
    @JvmField
    var usesDates = false
    /**
     * Date/time picker. When present, it is kept in step with calendar by syncPickerWithCalendar,
     * bind and applyMode.
     */
    var calendarPicker: PickerHelper? = null
    var container: ViewGroup? = null
    var separator: View? = null
    var summaryView: TextView? = null
    var preNotifyView: TextView? = null
    var extraView: View? = null
    /**
     * Row for the holiday option. setupPreNotify makes it visible and clickable only after a
     * holder has been created.
     */
    var preNotifyRow: LinearLayout? = null
    @JvmField
    var holidaySwitch: SwitchCompat? = null
    var bottomView: View? = null
    @JvmField
    var preNotifyHolder: ConditionViewHolder2? = null
    /**
     * Working date and time. Picker callbacks edit it before writeCalendarToModel copies it into
     * dates or alarmTime. When it is null, most steps skip the update.
     */
    var calendar: Calendar? = null
    @JvmField
    var alarmTime: AlarmTime? = null
    @JvmField
    var dates: Dates? = null

    /** The condition is all day (a date without a time): the same as using dates. */
    var allDay: Boolean
        get() = usesDates
        set(value) {
            usesDates = value
        }

    /** The time part was picked (the time row is the selected one). */
    var isTimeSet = false

    @JvmField
    var hasCondition = false
    /**
     * Set only by bind when the reminder has an alarm time or dates. onDateSet ignores picks until
     * then.
     */
    @JvmField
    var hasValue = false
    /**
     * Read only in applyMode, where it lets the time branch go on even though pendingUpdate is
     * false.
     */
    var skipNextUpdate = false
    /**
     * Set to 1 by applyAllDay(false), to 2 for all day or after resetToNow, and to 3 by
     * onRepeatToggled. commitAndRefresh hides the panel when it is 3, and bind keeps 3 when
     * loading dates.
     */
    var mode = 0
    /**
     * bind clears it for an alarm time and sets it for dates. applyMode re-arms it to true
     * whenever it returns early.
     */
    var pendingUpdate = true

    /**
     * When context is null the description is empty. The tooltip is taken from the content
     * description after setAccessibleDescription has formatted it, so the tooltip and the spoken
     * text match.
     */
    fun setDescriptionFromRes(view: View?, strResId: Int) {
        if (view != null) {
            val str = context?.getString(strResId) ?: ""
            setAccessibleDescription(view, str)
            AccessibilityUtils2.setRoleDescription(view, context?.getString(R.string.button))

            val finalStr = view.contentDescription
            TooltipCompat.setTooltipText(view, finalStr.toString())
        }
    }

    fun applyMode() {
        // Moving to all day: when the model's repeat frequency is 0 or 1, the repeat data and the
        // dates rule are cleared. For any other frequency, or when there is no model, the rules of
        // the two models are synced instead.
        if (usesDates) {
            val host = conditionHost as AddPresenterImpl?
            val frequency = host?.model?.repeatData?.frequency ?: -1
            if (frequency == 1 || frequency == 0) {
                if (host != null) {
                    val asyncHandler = host.asyncHandler
                    if (asyncHandler.reminderState.repeatData != null) {
                        // An empty Bundle in the default zone replaces any repeat data that
                        // exists.
                        asyncHandler.applyRepeatData(RepeatData(Bundle(), TimeZone.getDefault().id))
                    }
                }
                if (dates?.rrule != null) {
                    dates?.setRRule(null)
                }
            } else {
                syncRRule()
            }
            // Only one model is handed to the panel: the alarm time is cleared and the dates take
            // the calendar's date, or 0 when there is no calendar.
            callback.setAlarmTime(null)
            dates?.setDate(calendar?.timeInMillis ?: 0L)
            callback.setDates(dates)
        } else {
            syncRRule()
            // Returns without moving the time when the panel is already checked, or when neither
            // pendingUpdate nor skipNextUpdate is set. Either way pendingUpdate is left true for
            // the next call.
            if (!pendingUpdate && !skipNextUpdate || callback.isChecked()) {
                pendingUpdate = true
                return
            }
            // Default to the start of the next hour
            val now = Calendar.getInstance()
            // The hour comes from now but the date stays the calendar's own. For example, at 14:37
            // the time becomes 15:00:00. At 23:10 the hour 24 rolls over to 00:00 of the next day,
            // because Calendar is lenient by default.
            calendar?.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY) + 1)
            calendar?.set(Calendar.MINUTE, 0)
            calendar?.set(Calendar.SECOND, 0)
            alarmTime?.remindTime = calendar?.timeInMillis ?: 0L
            calendarPicker?.setTime(calendar)
            callback.setAlarmTime(alarmTime)
            callback.setDates(null)
        }
        // Posted 50 ms later, so the summary is built after the model changes above have reached
        // the panel.
        itemView.postDelayed({ refreshSummary() }, 50L)
        callback.showProgress()
    }

    /**
     * Builds a visible text and a separate accessibility text for the active model. Dates use the
     * recurrence wording on screen and the rule wording for speech. An alarm time uses its repeat
     * display text and its description. Each falls back to the no-repeat string when there is no
     * rule or no alarm time.
     */
    fun refreshSummary() {
        val noRepeatText = itemView.context.getString(R.string.no_repeat)
        val (summaryText, accessibilityText) =
            if (usesDates) {
                Pair(
                    if (dates?.rrule == null) noRepeatText else formatRepeatText(),
                    if (dates?.rrule == null) noRepeatText else formatDatesText()
                )
            } else {
                Pair(
                    if (alarmTime == null) noRepeatText else formatAlarmText(),
                    if (alarmTime == null) noRepeatText else formatAlarmRepeatText()
                )
            }
        setSummaryText(summaryText)
        refreshPreNotify()

        summaryView?.let {
            // context!! throws if the state was built without a context while a summary view
            // exists.
            setAccessibleDescription(it, accessibilityText + ", " + context!!.getString(R.string.alert_preview))
        }

        callback.showProgress()

        // The panel is refreshed only when an alert type is set.
        if (callback.getConditionType() != AddContract.ConditionType.NO_ALERT) {
            callback.refresh()
        }
    }

    /**
     * Dates mode sets only the date on the picker. Time mode sets both the date and the time.
     */
    fun syncPickerWithCalendar() {
        if (usesDates) {
            if (calendar != null) {
                calendarPicker?.setDate(calendar!!)
            }
        } else if (calendar != null) {
            calendarPicker?.setDate(calendar!!)
            calendarPicker?.setTime(calendar!!)
        }
    }

    fun commitAndRefresh() {
        callback.hideAll()
        // The panel stays visible except after a repeat toggle has set mode 3.
        callback.setVisible(mode != 3)
        callback.reset()
    }

    /**
     * A null calendar reads as 0 and is never clamped. Past the limit, the calendar is pulled back
     * and the clamped value is written into the active model.
     */
    fun clampToMaxTime() {
        val maxTime = AlarmTimeUtils.calendarMaxTime
        val currentTime = calendar?.timeInMillis ?: 0L
        if (currentTime > maxTime) {
            calendar?.timeInMillis = maxTime
            writeCalendarToModel(calendar!!)
            callback.showProgress()
        }
    }

    /**
     * The text starts as the no-alert string. If there is a first pre-notification and a context,
     * the text is rebuilt from it, with the past-alert wording when its time has already passed.
     */
    fun refreshPreNotify() {
        var displayText: String = context?.getString(R.string.no_alert) ?: ""
        val preNotify = getFirstPreNotify()

        // Handle cases when preNotify is null
        if (preNotify == null) {
            preNotifyView?.isEnabled = false
        } else {
            preNotifyView?.isEnabled = true
            context?.let { context ->
                displayText = ""
                when {
                    usesDates -> {
                        if (dates != null) {
                            displayText = if (dates?.hasPreNotify() == true) {
                                val firstPreNotify = dates!!.preNotifyList[0]
                                val preNotifyDisplayText = StringBuilder().append(
                                    ReminderDisplayUtils.getDurationText(
                                        context,
                                        firstPreNotify.offset,
                                        firstPreNotify.unit,
                                        firstPreNotify.exactTime
                                    )
                                ).toString()
                                // The stored all-day value is used when checking if a dates
                                // pre-notification is past. The default is -540 when nothing is
                                // stored.
                                val allDayTime = PreferenceUtils.getPreferences(context)
                                    .getInt("all_day_value", -540)
                                if (dates!!.isPastPreNotify(
                                        firstPreNotify,
                                        System.currentTimeMillis(),
                                        allDayTime.toLong()
                                    )
                                ) {
                                    context.getString(
                                        R.string.pre_notify_along_past,
                                        preNotifyDisplayText
                                    )
                                } else {
                                    preNotifyDisplayText
                                }
                            } else {
                                context.getString(R.string.no_alert)
                            }
                        }
                    }
                    alarmTime != null -> {
                        displayText = if (alarmTime?.hasPreNotify() == true) {
                            val firstPreNotify = alarmTime!!.preNotifyList[0]
                            val preNotifyDisplayText = StringBuilder().append(
                                ReminderDisplayUtils.getDurationText(
                                    context,
                                    firstPreNotify.offset,
                                    firstPreNotify.unit,
                                    null
                                )
                            ).toString()
                            if (alarmTime!!.isPastPreNotify(
                                    firstPreNotify,
                                    System.currentTimeMillis()
                                )
                            ) {
                                context.getString(R.string.pre_notify_along_past, preNotifyDisplayText)
                            } else {
                                preNotifyDisplayText
                            }
                        } else {
                            context.getString(R.string.no_alert)
                        }
                    }
                }
            }
        }

        // Compare the displayText with preNotifyView text
        if (!displayText.contentEquals(preNotifyView?.text)) {
            context?.run {
                // Extract content inside parentheses using Regex
                val regex = Regex(".*\\(([^)]+)\\).*")
                val pastMarker = getString(R.string.pre_notify_along_past)

                // Get the content inside the parentheses
                val extractedText = regex.replace(pastMarker, "$1")

                // Compare the extracted text with displayText using contains()
                if (displayText.contains(extractedText)) {
                    preNotifyView?.setTextColor(getColor(R.color.add_info_past_alarm))
                } else {
                    preNotifyView?.setTextColor(getColorStateList(R.color.sep_textview_style))
                }
            }

            preNotifyView?.text = displayText
            preNotifyView?.let { setAccessibleDescription(it, displayText) }
        }
    }

    /**
     * Copies the calendar's time into the active model only. The inactive model and the pickers
     * are left unchanged.
     */
    fun writeCalendarToModel(calendarInMillis: Calendar) {
        if (usesDates) {
            if (dates != null) {
                dates?.setDate(calendarInMillis.timeInMillis)
            }
        } else if (alarmTime != null) {
            alarmTime?.remindTime = calendarInMillis.timeInMillis
        }
    }

    fun updateSummaryEnabled() {
        if (summaryView != null) {
            // The summary is shown disabled when its text is exactly the no-repeat string.
            summaryView?.isEnabled =
                !itemView.context.getString(R.string.no_repeat).contentEquals(summaryView?.text)
        }
    }

    /**
     * Saves the calendar's repeat effect and redraws the summary and pre-notification rows.
     */
    fun saveRepeatDates() {
        if (usesDates) {
            if (conditionHost != null) {
                val calendar = calendar!!
                val state = (conditionHost as AddPresenterImpl).asyncHandler.reminderState
                if (state.repeatData != null) {
                    val reminder = state.reminder
                    // Dates mode rebuilds the weekly repeat days and the rule from the calendar
                    // only when repeat data exists and the reminder is absent or its groupType is
                    // not 2. calendar!! throws if a host is set while calendar is null.
                    if (reminder == null || reminder.groupType != 2) {
                        state.adjustWeeklyRepeatDays(calendar)
                        state.reminder?.dates?.setRRule(state.buildRepeatSummary(calendar))
                    }
                }
            }
            setSummaryText(formatRepeatText())
        } else {
            if (conditionHost != null) {
                val calendar = calendar!!
                (conditionHost as AddPresenterImpl).asyncHandler.reminderState.updateRepeatAlertTime(calendar)
            }
            setSummaryText(formatAlarmText())
        }
        refreshPreNotify()
    }

    /**
     * Time mode with a calendar and a host: for repeatOnType 0 or 4, the weekly days are adjusted
     * and a new rule is built onto the reminder's alarm time. Otherwise only the repeat alert time
     * is updated. Unlike saveRepeatDates, this path does not refresh the pre-notification row.
     * Dates mode goes to saveRepeatDates.
     */
    fun saveNonRepeatDates() {
        if (!usesDates) {
            val calendar = calendar
            if (calendar != null && conditionHost != null) {
                val state = (conditionHost as AddPresenterImpl).asyncHandler.reminderState
                if (state.repeatData?.repeatOnType == 0 || state.repeatData?.repeatOnType == 4) {
                    state.adjustWeeklyRepeatDays(calendar)
                    val reminderAlarmTime = state.reminder?.alarmTime
                    val repeatData = state.repeatData
                    if (reminderAlarmTime != null && repeatData != null) {
                        reminderAlarmTime.setRRuleAndRepeatType(
                            RepeatRules.buildRRule(repeatData, calendar, false)
                        )
                    }
                } else {
                    state.updateRepeatAlertTime(calendar)
                    setSummaryText(formatAlarmText())
                    return
                }
            }
            setSummaryText(formatAlarmText())
            return
        }
        saveRepeatDates()
    }

    /**
     * The ", " separator is added only between entries, so the first label that is added has no
     * leading comma.
     */
    fun appendIfTrue(sb: StringBuilder, flag: Boolean, stringRes: Int) {
        if (flag) {
            if (sb.length != 0) {
                sb.append(", ")
            }
            sb.append(context?.getString(stringRes))
        }
    }

    /**
     * The month is zero-based, as Calendar.MONTH expects. After the model is updated, the repeat
     * rules are saved and the presenter checks whether the new date is already past.
     */
    fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        if (!hasValue) {
            return
        }
        calendar?.set(Calendar.YEAR, year)
        calendar?.set(Calendar.MONTH, month)
        calendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        calendar?.let { writeCalendarToModel(it) }
        saveRepeatDates()
        callback.showProgress()
        if (conditionHost != null) {
            (conditionHost as AddPresenterImpl).asyncHandler.checkPastTime()
        }
        val count = callback.count
        AnalyticsHelper.logEventOptional(context, count, 2131952330, "a", 16)
    }

    fun onTimeSet(hourOfDay: Int, minute: Int) {
        // Analytics is logged only when the guard does not report a double click within 400 ms.
        val isRapidClick = ClickGuard.isDoubleClick(400L)
        if (!isRapidClick) {
            val current = calendar
            if (current != null) {
                val hourDiff = abs(current.get(Calendar.HOUR_OF_DAY) - hourOfDay)
                val minuteDiff = abs(current.get(Calendar.MINUTE) - minute)
                // "c" marks a move of exactly 12 hours with the same minute, such as 03:15 to
                // 15:15. Any other change is logged as "b".
                val detail = if (hourDiff == 12 && minuteDiff == 0) "c" else "b"
                AnalyticsHelper.logEventOptional(AppContextHolder.getContext(), callback.count, 2131952330, detail, 16)
            }
        }
        calendar?.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar?.set(Calendar.MINUTE, minute)
        calendar?.set(Calendar.SECOND, 0)
        // In edit mode, when the remind time already equals the picked time, updateRemindTime is
        // called instead of a plain assignment.
        if (conditionHost != null && (conditionHost as AddPresenterImpl).model.isEditMode &&
            alarmTime?.remindTime == calendar?.timeInMillis
        ) {
            alarmTime?.updateRemindTime(calendar?.timeInMillis ?: 0L)
        } else {
            alarmTime?.remindTime = calendar?.timeInMillis ?: 0L
        }
        saveNonRepeatDates()
        callback.showProgress()
        if (conditionHost != null) {
            (conditionHost as AddPresenterImpl).asyncHandler.checkPastTime()
        }
    }

    /**
     * Runs only when holidays are supported and the active model has a rule, and only with the
     * switch on. A new item copies the alarm time's exclusions into dates. Otherwise the dates
     * exclusions are copied into the alarm time. The enabled flag written in both cases is the
     * switch state, which is true here.
     */
    fun applyHolidayExclusions(newItem: Boolean) {
        if (!isHolidaySupported() || !hasRRule()) {
            return
        }
        if (holidaySwitch != null) {
            val checked = holidaySwitch!!.isChecked
            if (checked) {
                if (newItem) {
                    dates?.setHolidayExclusionEnabled(holidaySwitch?.isChecked == true)
                    dates?.setHolidayExclusion(alarmTime?.isHolidayExcluded == true)
                    dates?.setSubstituteTemporaryHolidayExclusion(alarmTime?.isSubstituteTemporaryHolidayExcluded == true)
                    dates?.setSaturdayExclusion(alarmTime?.isSaturdayExcluded == true)
                    dates?.setSundayExclusion(alarmTime?.isSundayExcluded == true)
                    return
                }
                alarmTime?.setHolidayExclusionEnabled(holidaySwitch?.isChecked == true)
                alarmTime?.setHolidayExclusion(dates?.isHolidayExcluded == true)
                alarmTime?.setSubstituteTemporaryHolidayExclusion(dates?.isSubstituteTemporaryHolidayExcluded == true)
                alarmTime?.setSaturdayExclusion(dates?.isSaturdayExcluded == true)
                alarmTime?.setSundayExclusion(dates?.isSundayExcluded == true)
            }
        }
    }

    fun formatAlarmText(): String {
        return ReminderDisplayUtils.getRepeatDisplayText(
            alarmTime?.repeatType ?: 0,
            alarmTime?.remindTime ?: 0L,
            itemView.context,
            alarmTime?.rrule
        )!!
    }

    /**
     * The dates start time is shifted back by the default zone's raw offset, which ignores
     * daylight saving. In UTC+9 that is 32,400,000 ms, or nine hours, before formatting. A null
     * result from the helper throws at !!.
     */
    fun formatDatesText(): String {
        return ReminderDisplayUtils.getRRuleText(
            itemView.context,
            dates?.rrule,
            if (dates != null) dates!!.startTime - TimeZone.getDefault().rawOffset else 0L
        )!!
    }

    /**
     * Uses the same offset shift as formatDatesText, but produces the recurrence wording that
     * refreshSummary puts on screen.
     */
    fun formatRepeatText(): String {
        return ReminderDisplayUtils.getRecurrenceText(
            itemView.context,
            dates?.rrule,
            if (dates != null) dates!!.startTime - TimeZone.getDefault().rawOffset else 0L,
            false
        )!!
    }

    /**
     * Returns the first pre-notification of the active model. It returns null when that model is
     * missing or its list is null or empty.
     */
    fun getFirstPreNotify(): PreNotify? {
        var preNotifyList: List<PreNotify>? = null
        if (usesDates) {
            val dates = dates
            if (dates != null) {
                preNotifyList = dates.preNotifyList
            }
        } else {
            val at = alarmTime
            if (at != null) {
                preNotifyList = at.preNotifyList
            }
        }
        return if (preNotifyList == null) {
            null
        } else if (preNotifyList.isEmpty()) {
            null
        } else {
            preNotifyList[0]
        }
    }

    /**
     * Joins the short labels in the order holiday, Sunday, Saturday, substitute. With holiday and
     * Saturday set, the result is "holiday, Saturday" inside the prefix string. With none set, an
     * empty string fills the prefix.
     */
    fun buildSkipText(): String {
        val skip = getSkipData()
        val sb = StringBuilder()
        appendIfTrue(sb, skip.holiday, R.string.exclude_holidays_short)
        appendIfTrue(sb, skip.sunday, R.string.exclude_sundays_short)
        appendIfTrue(sb, skip.saturday, R.string.exclude_saturdays_short)
        appendIfTrue(sb, skip.substitute, R.string.exclude_holidays_D_short)
        return context?.getString(R.string.exclude_preset_prefix, sb.toString()) ?: ""
    }

    fun getSkipData(): EnabledExclusionHoliday {
        // With no switch, or the switch off, a default exclusion object is returned. Otherwise the
        // active model's exclusions are converted and logged before they are returned.
        return if (holidaySwitch != null && holidaySwitch!!.isChecked) {
            val skip = HolidayHelper.toHolidayExclusion(if (usesDates) dates else alarmTime)
            BooleanLogUtils.appendBooleanLog(
                "TimeConditionManager", StringBuilder("getSkipData : ")
                    .append(skip.holidayExclusionEnabled).append(" , ").append(skip.holiday).append(" , ")
                    .append(skip.sunday).append(" , ").append(skip.saturday).append(" , "),
                skip.substitute
            )
            skip
        } else {
            EnabledExclusionHoliday()
        }
    }

    fun formatAlarmRepeatText(): String {
        return ReminderDisplayUtils.getRepeatDescription(
            alarmTime?.repeatType ?: 0,
            alarmTime?.remindTime ?: 0L,
            itemView.context,
            alarmTime?.rrule
        )!!
    }

    /**
     * The singular or plural skip-holiday label is used only on skip-holiday models that have
     * neither the holiday switch model nor the switch region flag. Every other case uses the
     * exclude-holidays string, and a null context gives "".
     */
    fun getHolidayLabel(isDatesType: Boolean): String {
        var label: String? = ""
        if (!FeatureUtils2.isHolidaySwitchModel() && !FeatureUtils2.isHolidaySwitchRegion()) {
            if (FeatureUtils2.isSkipHolidayModel()) {
                label = if (isDatesType) {
                    context?.getString(R.string.reminder_D_skip_holiday)
                } else {
                    context?.getString(R.string.reminder_D_skip_holidays)
                }
            } else {
                label = context?.getString(R.string.exclude_holidays)
            }
        } else {
            label = context?.getString(R.string.exclude_holidays)
        }
        return label ?: ""
    }

    /**
     * True only when the active model exists and its rule is non-empty. The inactive model's rule
     * is not checked.
     */
    fun hasRRule(): Boolean {
        if (usesDates) {
            val dates = dates
            if (!(dates == null || TextUtils.isEmpty(dates.rrule))) {
                return true
            }
        } else {
            val at = alarmTime
            if (!(at == null || TextUtils.isEmpty(at.rrule))) {
                return true
            }
        }
        return false
    }

    /**
     * Attaches the picker through the panel only while none exists, so repeated calls do not
     * attach it again.
     */
    fun initPicker(context: Context) {
        if (calendarPicker == null) {
            callback.attach(context, callback.holder)
        }
    }

    fun detach() {
        callback.hideProgress()
        // Posted so the condition type is reset to no alert after the current work on the view's
        // thread, which runs the hide and reset below first.
        itemView.post { callback.setConditionType(AddContract.ConditionType.NO_ALERT) }
        commitAndRefresh()
        container?.setOnClickListener(null)
        container?.background = null
    }

    /** Switches between the all-day (dates) and the time condition and shows it in the pickers. */
    fun applyAllDay(allDay: Boolean) {
        usesDates = allDay
        if (calendar == null) {
            // resetToNow sets mode 2, and the line below then overwrites it to match the requested
            // mode.
            resetToNow()
        }
        mode = if (allDay) 2 else 1
        syncPickerWithCalendar()
    }

    /** Makes sure a time is there before the pickers show it, within the calendar's range. */
    fun adjustTime() {
        if (calendar == null) {
            resetToNow()
        }
        clampToMaxTime()
    }

    /**
     * Replaces the calendar and both models with fresh values for the next top of the hour, using
     * the same hour rollover as applyMode. The alarm time takes the panel's alert type. The dates
     * take day, zero-based month and year, and have their pre-notification info cleared.
     */
    fun resetToNow() {
        calendar = Calendar.getInstance()
        calendar!!.set(Calendar.HOUR_OF_DAY, calendar!!.get(Calendar.HOUR_OF_DAY) + 1)
        calendar!!.set(Calendar.MINUTE, 0)
        calendar!!.set(Calendar.SECOND, 0)
        alarmTime = calendar?.let { AlarmTime((conditionHost as AddPresenterImpl?)?.model?.uuid ?: "", it.timeInMillis) }
        if (alarmTime != null) {
            alarmTime!!.alertType = callback.getAlertType()
        }
        dates = calendar?.let {
            Dates(-1, (conditionHost as AddPresenterImpl?)?.model?.uuid ?: "", it.get(Calendar.DAY_OF_MONTH), it.get(Calendar.MONTH), it.get(
                Calendar.YEAR)
            )
        }
        if (dates != null) {
            dates!!.preNotifyInfo = null
        }
        mode = 2
    }

    /**
     * The holder type depends on feature flags: the exclusion holder for the holiday switch model
     * or region, the skip-holiday holder for skip-holiday models, and none otherwise. Without a
     * holder, the row is not shown and no listeners are attached.
     */
    fun setupPreNotify() {
        if (preNotifyHolder == null) {
            context?.let { context ->
                val listener = StateHolder(this)
                preNotifyHolder =
                    if (FeatureUtils2.isHolidaySwitchModel() || FeatureUtils2.isHolidaySwitchRegion()) {
                        HolidayExclusionViewHolder(context, itemView, listener).apply {
                            titleView.setText(R.string.exclude_holidays)
                            toggleSwitch.contentDescription = context.getString(R.string.exclude_holidays)
                        }
                    } else if (FeatureUtils2.isSkipHolidayModel()) {
                        HolidayConditionViewHolder(context, itemView, listener).apply {
                            this@ConditionState2.itemView.findViewById<View>(R.id.holiday_description).visibility = View.GONE
                            titleView.setText(R.string.reminder_D_skip_holiday)
                            toggleSwitch.contentDescription = context.getString(R.string.exclude_holidays)
                        }
                    } else {
                        null
                    }
            }
        }
        preNotifyHolder?.let { holder ->
            holder.isStartDate = usesDates
            // The skip-alert row shows only where it has a holder (a region with holidays to skip).
            preNotifyRow?.visibility = View.VISIBLE
            holidaySwitch?.setOnCheckedChangeListener(DatesToggleListener(this))
            preNotifyRow?.setOnClickListener(HolidaySwitchClickListener(this))
        }
    }

    /**
     * Must run before anything that writes to these views. It finds them, sets initial content
     * descriptions from their current texts, and picks the info icon by the skip-holiday flag.
     */
    fun bindViews() {
        val view = itemView
        container = view.findViewById(R.id.container)
        separator = view.findViewById(R.id.time_separator)
        val summaryContainer = view.findViewById<LinearLayout>(R.id.summary_container)
        summaryView = view.findViewById(R.id.summary)
        val context = context
        summaryView?.let {
            val summaryText = it.text
            it.contentDescription =
                summaryText?.toString() + "," + context?.getString(R.string.alert_preview)
        }
        val preNotifyContainer = view.findViewById<LinearLayout>(R.id.pre_notify_container)
        preNotifyView = view.findViewById(R.id.pre_notify)
        extraView = view.findViewById(R.id.time_ft)
        preNotifyView?.let {
            it.contentDescription = it.text
        }
        preNotifyRow = view.findViewById(R.id.holiday_sub_item)
        holidaySwitch = view.findViewById(R.id.switch_holiday)
        val infoContainer = view.findViewById<LinearLayout>(R.id.pre_notify_info_container)
        val leftInfoView = view.findViewById<TextView>(R.id.pre_notify_info_left)
        val rightInfoView = view.findViewById<TextView>(R.id.pre_notify_info_right)
        val infoIcon = view.findViewById<ImageView>(R.id.pre_notify_advanced_alert_info_icon)
        if (infoIcon != null) {
            var iconDrawable: Drawable? = null
            if (FeatureUtils2.isSkipHolidayModel()) {
                if (context != null) {
                    iconDrawable = context.getDrawable(R.drawable.reminder2_notification_icon_addtime_dft)
                }
            } else if (context != null) {
                iconDrawable = context.getDrawable(R.drawable.das_ic_panel_tip)
            }
            infoIcon.setImageDrawable(iconDrawable)
        }
        bottomView = view.findViewById(R.id.bottom_space)
        callback.reset()
    }

    fun isRepeatingDates(): Boolean {
        // True only in dates mode with a host that reports repeating. isHolidaySupported relies on
        // this to turn holiday options off for repeating dates.
        return usesDates && conditionHost != null && (conditionHost as AddPresenterImpl).isRepeating()
    }

    fun isHolidaySupported(): Boolean {
        return HolidayHelper.isHolidaySupported() && !isRepeatingDates()
    }

    /**
     * Sets mode 3 so commitAndRefresh hides the panel. When the requested state differs from
     * usesDates, the pre-notification of the model being left is cleared. The preset is dropped,
     * and analytics logs "1" or "0".
     */
    fun onRepeatToggled(enableRepeat: Boolean) {
        mode = 3
        if (usesDates != enableRepeat) {
            if (enableRepeat) {
                if (alarmTime != null && alarmTime!!.hasPreNotify()) {
                    alarmTime?.preNotifyInfo = null
                }
            } else {
                if (dates != null && dates!!.hasPreNotify()) {
                    dates?.preNotifyInfo = null
                }
            }
        }
        if (enableRepeat) {
            callback.hide()
        } else {
            callback.show()
        }
        if (conditionHost != null) {
            (conditionHost as AddPresenterImpl).asyncHandler.checkPastTime()
        }
        if (conditionHost != null) {
            (conditionHost as AddPresenterImpl).model.conditionPreset = null
        }
        val count = callback.count
        AnalyticsHelper.logEventOptional(context, count, 2131952394, if (enableRepeat) "1" else "0", 16)
    }

    /**
     * Copies the alarm time's rule into dates when it has one and the host is absent or not
     * repeating. Otherwise it copies the dates rule into the alarm time, if both exist. It never
     * clears a rule.
     */
    fun syncRRule() {
        if (alarmTime?.rrule != null && (conditionHost == null || !(conditionHost as AddPresenterImpl).isRepeating())) {
            dates?.setRRule(alarmTime?.rrule)
        } else if ((dates?.rrule != null) && (alarmTime != null)) {
            alarmTime?.setRRuleAndRepeatType(dates?.rrule)
        }
    }

    /**
     * The alarm time is loaded first and the dates second. When a reminder has both, the dates
     * branch runs last, so dates mode wins. The picker date is set in time mode only while the
     * picker is hidden.
     */
    fun bind(reminder: Reminder) {
        reminder.alarmTime?.let {
            hasValue = true
            usesDates = false
            pendingUpdate = false
            calendar?.timeInMillis = it.remindTime
            alarmTime = it
            it.alertType = callback.getAlertType()
            callback.setConditionType(AddContract.ConditionType.TIME)

            if (calendar != null && calendarPicker != null) {
                calendarPicker?.setTime(calendar!!)
                if (calendarPicker!!.itemView.visibility != View.VISIBLE) {
                    calendarPicker?.setDate(calendar!!)
                }
            }
            refreshSummary()
        }

        reminder.dates?.let { dates ->
            hasValue = true
            usesDates = true
            this.dates = dates
            pendingUpdate = true
            calendar?.set(dates.year, dates.month, dates.day)
            if (calendar != null && calendarPicker != null) {
                calendarPicker?.setDate(calendar!!)
            }
            if (mode != 3) {
                mode = 2
            }
            refreshSummary()
        }

        callback.applyAlertType(callback.getAlertType())

        if (isHolidaySupported()) {
            // The switch reflects the exclusion flag of whichever model the loading above left
            // active.
            holidaySwitch?.isChecked = if (usesDates) {
                dates?.isHolidayExclusionEnabled == true
            } else {
                alarmTime?.isHolidayExclusionEnabled == true
            }
            Optional.ofNullable(preNotifyHolder).ifPresent(DispatchingConsumer(this, 0))
        }
    }

    /**
     * Reads the quick-add setting with false as the default. The panel is invalidated only when
     * the setting is on and the panel is checked.
     */
    fun loadQuickAddSetting() {
        if (MigrationPrefs.getBoolean(
                context!!,
                "com.samsung.android.app.reminder_preferences",
                "settings_quick_add_remove_times_from_reminder",
                false
            )
        ) {
            if (callback.isChecked()) {
                callback.invalidate()
            }
        }
    }

    /**
     * Enables the panel only when the active model has a rule. Weekday names are localized only in
     * the spoken description, not in the visible text.
     */
    fun setSummaryText(displayText: String) {
        summaryView?.text = displayText
        callback.setEnabled(hasRRule())
        updateSummaryEnabled()

        val localizedText = ReminderDisplayUtils.localizeWeekdayNames(displayText)

        summaryView?.let { view ->
            setAccessibleDescription(view, "$localizedText, ${context?.getString(R.string.alert_preview)}")
        }
    }

    companion object {
        /**
         * Every description set by this class goes through this formatter, so spoken and tooltip
         * texts share one format.
         */
        @JvmStatic
        fun setAccessibleDescription(view: View, description: String) {
            view.contentDescription = AddUtils.formatForAccessibility(description)
        }
    }
}
