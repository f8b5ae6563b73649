package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util4.AlarmUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract.ConditionType

/**
 * Quick add's date/time condition panel: the shared time state (date and time pickers, repeat
 * and pre-notify rows) bound to the quick-add conditions. Picked values go to [quickAdd], which
 * writes them into the reminder being added.
 */
class TimeConditionViewHolder2(view: View) : BaseViewHolder(view), ConditionPanel, TimeConditionView {

    @JvmField
    val context: Context? = view.context

    @JvmField
    val timeState = ConditionState2(context, view, this)

    /** The repeat row; quick add hides it while the panel is built. */
    @JvmField
    var repeatView: TextView? = view.findViewById(R.id.alarm_repeat_title_container)

    /** The alert type row. */
    @JvmField
    var alarmView: TextView? = view.findViewById(R.id.alarm_card_text)

    @JvmField
    var reminder: Reminder? = null

    private var conditionType: ConditionType = ConditionType.NO_ALERT
    private var alertType: Int = AlarmUtils.getNotificationType(context)
    private var position = -1
    private var mode = 0
    private var dismissListener: EnabledExclusionHoliday? = null
    private var changeListener: EnabledExclusionHoliday? = null

    fun setReminder(reminder: Reminder) {
        this.reminder = reminder
        val alarm = reminder.alarm
        if (alarm != null && alarm.alertType != -1) {
            alertType = alarm.alertType
        }
    }

    override fun bindReminder(reminder: Reminder) {
        setReminder(reminder)
        loadFromReminder(reminder)
    }

    /** Rebinds the time state from the reminder (after an edit elsewhere, e.g. holiday exclusion). */
    override fun loadFromReminder(reminder: Reminder?) {
        if (reminder == null) return
        setReminder(reminder)
        timeState.bind(reminder)
        updateView()
    }

    /** Refreshes the summary rows from the time state. */
    override fun updateView() {
        refreshSummary()
        updateRepeatView()
        updateAlarmView()
    }

    fun refreshSummary() {
        if (timeState.hasValue) {
            timeState.refreshSummary()
        }
    }

    /** The repeat row shows the repeat rule of the dates or of the alarm time. */
    fun updateRepeatView() {
        val row = repeatView ?: return
        if (!timeState.hasValue) {
            row.text = context?.getString(R.string.no_repeat)
            return
        }
        row.text = if (timeState.usesDates) timeState.formatRepeatText() else timeState.formatAlarmText()
    }

    /** The alert row shows the label of the alert type. */
    fun updateAlarmView() {
        val row = alarmView ?: return
        val ctx = context ?: return
        val labelRes = AlertTypeLabels.getLabelRes(alertType) ?: return
        row.text = ctx.getString(labelRes)
    }

    /** Loads the stored time and all-day preset selections into the state's preset rows. */
    fun initPresets() {
        val conditions = quickAdd ?: return
        timeState.mode = if (timeState.usesDates) 2 else 1
        conditions.putIntValue(conditions.getIntValue("settings_time_preset"), "settings_time_preset")
        conditions.putIntValue(conditions.getIntValue("settings_allday_preset"), "settings_allday_preset")
    }

    /** A reminder without time gets the start of the next hour, as the add screen does. */
    fun setDefaultTime() {
        timeState.resetToNow()
        timeState.hasValue = true
        timeState.usesDates = false
        setAlarmTime(timeState.alarmTime)
        updateView()
    }

    /** Commits the time shown in the pickers as the reminder's time. */
    fun commitPending() {
        if (timeState.calendar == null) {
            timeState.resetToNow()
        }
        timeState.hasValue = true
        if (timeState.usesDates) setDates(timeState.dates) else setAlarmTime(timeState.alarmTime)
    }

    /** Detaches the panel before another condition view takes its place. */
    override fun clearHolder() {
        timeState.calendarPicker?.clear()
        timeState.calendarPicker = null
        (itemView.parent as? ViewGroup)?.removeView(itemView)
    }

    override fun setTimeSelected(selected: Boolean) {
        itemView.isSelected = selected
        conditionType = if (selected) {
            if (timeState.usesDates) ConditionType.DATES else ConditionType.TIME
        } else {
            ConditionType.NO_ALERT
        }
    }

    override fun attach(ctx: Context, cb: PickerCallback) {
        val container = itemView.findViewById<ViewGroup>(R.id.time_picker_container)
        timeState.calendarPicker = PickerHelper(ctx, container, cb)
    }

    /** Picker changes go straight into the time state, which passes them on to quick add. */
    override fun getHolder(): PickerCallback = object : PickerCallback {
        override fun onCancelled() {
        }

        override fun onDateChanged(year: Int?, month: Int?, dayOfMonth: Int?) {
            if (year != null && month != null && dayOfMonth != null) {
                timeState.onDateSet(year, month, dayOfMonth)
            }
        }

        override fun onFocusChanged(view: View?, hasFocus: Boolean?) {
            if (view != null && hasFocus == true) postFocus(view)
        }

        override fun onTimeChanged(hourOfDay: Int?, minute: Int?) {
            if (hourOfDay != null && minute != null) {
                timeState.onTimeSet(hourOfDay, minute)
            }
        }

        override fun onTimePickerChanged(timePicker: androidx.picker.widget.SeslTimePicker?, editTextMode: Boolean?) {
            itemView.requestLayout()
        }

        override fun postFocus(view: View?) {
            view?.postDelayed({ view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height)) }, 500L)
        }
    }

    override fun setDismissListener(l: EnabledExclusionHoliday) {
        dismissListener = l
    }

    override fun setChangeListener(l: EnabledExclusionHoliday) {
        changeListener = l
    }

    override fun show() {
        itemView.visibility = View.VISIBLE
    }

    override fun hide() {
        itemView.visibility = View.GONE
    }

    override fun hideAll() {
        timeState.calendarPicker?.let {
            it.setDatePickerVisible(false)
            it.setTimePickerVisible(false)
        }
    }

    override fun setVisible(v: Boolean) {
        if (v) show() else hide()
    }

    override fun refresh() {
        updateView()
    }

    override fun dismiss() {
        timeState.calendarPicker?.clear()
    }

    override fun getIndex(): Int = position

    override fun getCount(): Int = R.string.screen_add_reminder_editor

    override fun setMode(m: Int) {
        mode = m
        timeState.mode = m
    }

    override fun getText(): String = repeatView?.text?.toString() ?: ""

    override fun reset() {
        updateRepeatView()
    }

    override fun isChecked(): Boolean = conditionType != ConditionType.NO_ALERT

    override fun setDates(d: Dates?) {
        quickAdd?.setDates(d)
    }

    override fun setAlarmTime(t: AlarmTime?) {
        t?.alertType = alertType
        quickAdd?.setAlarmTime(t)
    }

    override fun setEnabled(e: Boolean) {
        repeatView?.isEnabled = e
    }

    override fun setPosition(p: Int) {
        position = p
    }

    override fun setConditionType(t: ConditionType) {
        conditionType = t
    }

    override fun getConditionType(): ConditionType = conditionType

    override fun invalidate() {
        timeState.hasValue = false
        quickAdd?.setAlarmTime(null)
        quickAdd?.setDates(null)
        updateView()
    }

    override fun setExpanded(e: Boolean) {
        timeState.calendarPicker?.setDatePickerVisible(e && timeState.usesDates)
        timeState.calendarPicker?.setTimePickerVisible(e && !timeState.usesDates)
    }

    /** The sheet shows progress by refreshing the chip of the changed condition. */
    override fun showProgress() {
        updateView()
    }

    override fun hideProgress() {
    }

    override fun getAlertType(): Int = alertType

    override fun applyAlertType(type: Int) {
        alertType = type
        reminder?.alarm?.alertType = type
        updateAlarmView()
    }
}
