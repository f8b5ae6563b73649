package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.picker.widget.SeslDatePicker
import androidx.picker.widget.SeslTimePicker
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Optional

/**
 * The date picker and time picker of a time condition, shown inline in [container] (the add
 * screen's time row) or, in [DateTimeDialogState], in a dialog. Changes made by the user go to
 * [callback]; values set by code (setDate/setTime) are not echoed back while [isUpdating].
 *
 * The pickers are created on first use rather than in the constructor, so a subclass has its own
 * fields initialised before its [inflateView] runs.
 */
open class PickerHelper(
    context: Context,
    val container: ViewGroup?,
    @JvmField var callback: PickerCallback?
) {
    @JvmField
    val contextRef: WeakReference<Context> = WeakReference(context)

    private var timePickerView: SeslTimePicker? = null
    private var datePickerView: SeslDatePicker? = null
    private var rootView: View? = null
    private var inflated = false
    private var updating = false

    var timePicker: SeslTimePicker
        get() {
            prepare()
            return timePickerView ?: throw IllegalStateException("time picker is not inflated")
        }
        set(value) {
            timePickerView = value
        }

    var datePicker: SeslDatePicker
        get() {
            prepare()
            return datePickerView ?: throw IllegalStateException("date picker is not inflated")
        }
        set(value) {
            datePickerView = value
        }

    /** The view that holds both pickers. */
    val itemView: View
        get() {
            prepare()
            return rootView ?: container ?: timePicker
        }

    fun isUpdating(): Boolean = updating

    /** Creates the pickers once, when a context is still there. */
    fun prepare() {
        if (inflated) return
        val context = contextRef.get() ?: return
        inflated = true
        inflateView(context, container ?: FrameLayout(context))
    }

    /**
     * Puts a date picker above a time picker into [container] and wires their listeners. The time
     * picker follows the device's 12/24-hour setting.
     */
    open fun inflateView(context: Context, container: ViewGroup) {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        val date = SeslDatePicker(context)
        val time = SeslTimePicker(context)
        time.setIs24HourView(DateFormat.is24HourFormat(context))
        layout.addView(date, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        layout.addView(time, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        container.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        datePickerView = date
        timePickerView = time
        rootView = layout
        setupPickers()
        Optional.ofNullable(callback).ifPresent { it.onViewCreated(layout) }
    }

    /** Starts both pickers at the current time; dates end at the calendar's last supported day. */
    fun setupPickers() {
        val now = Calendar.getInstance()
        val max = Calendar.getInstance()
        max.timeInMillis = AlarmTimeUtils.calendarMaxTime
        setupDatePicker(max, now)
        timePicker.hour = now.get(Calendar.HOUR_OF_DAY)
        timePicker.minute = now.get(Calendar.MINUTE)
        setupTimeListeners()
    }

    open fun setupDatePicker(maxDate: Calendar, current: Calendar) {
        val picker = datePicker
        picker.maxDate = maxDate.timeInMillis
        picker.init(
            current.get(Calendar.YEAR),
            current.get(Calendar.MONTH),
            current.get(Calendar.DAY_OF_MONTH),
            PickerChangeListener(this)
        )
        picker.setOnEditTextModeChangedListener(object : SeslDatePicker.OnEditTextModeChangedListener {
            override fun onEditTextModeChanged(editTextMode: Boolean) {
                Optional.ofNullable(callback).ifPresent { it.onDateViewChanged(picker, editTextMode) }
            }
        })
        for (index in 0..2) {
            watchFocus(picker.getEditText(index))
        }
    }

    open fun setupTimeListeners() {
        val picker = timePicker
        picker.setOnTimeChangedListener(object : SeslTimePicker.OnTimeChangedListener {
            override fun onTimeChanged(hourOfDay: Int, minute: Int) {
                val cb = callback
                if (cb != null && !updating) {
                    cb.onTimeChanged(hourOfDay, minute)
                }
            }
        })
        picker.setOnEditTextModeChangedListener(object : SeslTimePicker.OnEditTextModeChangedListener {
            override fun onEditTextModeChanged(editTextMode: Boolean) {
                Optional.ofNullable(callback).ifPresent { it.onTimePickerChanged(picker, editTextMode) }
            }
        })
        for (index in 0..1) {
            watchFocus(picker.getEditText(index))
        }
    }

    /** Focus moves of a typing field go to the callback after the field's own listener. */
    private fun watchFocus(editText: EditText?) {
        if (editText == null) return
        editText.onFocusChangeListener = ChainedFocusListener(this, editText.onFocusChangeListener)
    }

    /** Turns typing mode of the date picker on or off. */
    open fun setEditMode(editMode: Boolean) {
        if (editMode) {
            datePicker.setEditTextMode(true)
        } else {
            clearDateEditMode()
        }
    }

    /** Turns typing mode of the time picker on or off. */
    open fun setTimeEditMode(editMode: Boolean) {
        if (editMode) {
            timePicker.setEditTextMode(true)
        } else {
            clearTimeEditMode()
        }
    }

    fun clearTimeEditMode() {
        if (timePickerView != null && timePicker.isEditTextMode) {
            timePicker.setEditTextMode(false)
        }
    }

    fun clearDateEditMode() {
        if (datePickerView != null && datePicker.isEditTextMode) {
            datePicker.setEditTextMode(false)
        }
    }

    /** Shows the date of [calendar] without reporting it back to the callback. */
    open fun setDate(calendar: Calendar) {
        updating = true
        try {
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        } finally {
            updating = false
        }
    }

    /** Shows the time of [calendar] without reporting it back to the callback; null keeps it. */
    open fun setTime(calendar: Calendar?) {
        if (calendar == null) return
        updating = true
        try {
            timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
            timePicker.minute = calendar.get(Calendar.MINUTE)
        } finally {
            updating = false
        }
    }

    fun setDatePickerVisible(visible: Boolean) {
        datePicker.visibility = if (visible) View.VISIBLE else View.GONE
        Optional.ofNullable(callback).ifPresent { it.onLayoutChanged() }
    }

    fun setTimePickerVisible(visible: Boolean) {
        timePicker.visibility = if (visible) View.VISIBLE else View.GONE
        Optional.ofNullable(callback).ifPresent { it.onLayoutChanged() }
    }

    /** Leaves typing mode on both pickers and drops the callback (the row is being unbound). */
    fun clear() {
        clearTimeEditMode()
        clearDateEditMode()
        callback = null
    }
}
