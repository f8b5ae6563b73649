/*
 * Builds the repeat-interval row from a TimePickerDialogBinding. The hourPicker chooses a count
 * and the minutePicker chooses a unit by index; in all-day mode, the timePicker adds a time of day
 * to the summary. unitTypes, maxValues, unitNames and pluralUnitNames line up by index, and the
 * minutePicker's value indexes them. Listeners built with this holder call setUnitDisplay and
 * updateSubtitle. These switch unit labels between singular and plural, and write the count into
 * the pre-notify adapter and the start label.
 */
package app.reminder.preset

import com.samsung.android.app.reminder.R

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TimePickerDialogBinding
import app.log2.ActivityUtils2
import app.log2.Logger2
import app.reminder.subtitle.ReminderDisplayUtils
import app.reminder.ui.PreNotifyAdapter
import app.reminder.ui.PreNotifySelectionListener

class RepeatViewHolder(
    val binding: TimePickerDialogBinding,
    val preNotifyHolder: PreNotifySelectionListener?,
    val isAllDay: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    val context: Context = binding.root.context
    val selectionState = TransitionAnimator()
    /**
     * Singular and plural unit labels, filled by loadUnitNames during init and shown in the
     * minutePicker by setUnitDisplay.
     */
    var unitNames: Array<String>? = null
    var pluralUnitNames: Array<String>? = null
    /**
     * Unit code for each minutePicker index; updateSubtitle maps 0, 1, 6 and 7 to m, h, d and w.
     */
    val unitTypes: IntArray
    var unitIndex: Int = 0
    /**
     * Highest count allowed for each unit index, applied as hourPicker.maxValue.
     */
    val maxValues: IntArray
    val defaultTextColor: Int

    init {
        binding.root.setOnClickListener(ItemClickListener(this))
        val hourPicker = binding.hourPicker
        defaultTextColor = hourPicker.getEditText().textColors.defaultColor
        // All-day mode offers only days and weeks, up to 365 and 52. Timed mode puts minutes and
        // hours, up to 360 and 99, ahead of them.
        if (isAllDay) {
            unitTypes = intArrayOf(6, 7)
            maxValues = intArrayOf(365, 52)
            loadUnitNames(
                context,
                arrayOf<Int>(R.string.reminder_day, R.string.more_tab_remain_time_weeks),
                arrayOf<Int>(R.string.sleep_details_days, R.string.reminder_set_weeks)
            )
        } else {
            unitTypes = intArrayOf(0, 1, 6, 7)
            maxValues = intArrayOf(360, 99, 365, 52)
            loadUnitNames(
                context,
                arrayOf<Int>(R.string.preference_location_interact_minute, R.string.reminder_hour, R.string.reminder_day, R.string.more_tab_remain_time_weeks),
                arrayOf<Int>(R.string.sleep_details_minutes, R.string.sleep_details_hours, R.string.sleep_details_days, R.string.reminder_set_weeks)
            )
        }

        val minutePicker = binding.minutePicker
        hourPicker.minValue = 1
        // The minutePicker's current value is the unit index, and its limit becomes the
        // hourPicker's max. Example: index 1 in timed mode gives a max of 99.
        val index = minutePicker.value
        val maxValuesArray = this.maxValues
        if (maxValuesArray != null) {
            var maxValue = maxValuesArray[index]
            // A limit below 1 is logged and raised to 1, so the range 1..max is never empty.
            if (maxValue < 1) {
                val unitName = if (unitNames != null) unitNames!![index] else null
                Logger2.logError("RepeatPicker", "Number MaxValue exception occurs - value : $maxValue, type : $unitName")
                maxValue = 1
            }
            hourPicker.maxValue = maxValue
            hourPicker.setFormatter(NumberFormatter())
            hourPicker.setWrapSelectorWheel(true)
            hourPicker.refreshValueText()
            hourPicker.setOnValueChangedListener(HourPickerListener(this))
        }

        val editText = hourPicker.getEditText()
        // The keyboard shows Done, which EditorActionHandler checks; PickerTextWatcher2 checks
        // every edit.
        editText.imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_FULLSCREEN
        editText.privateImeOptions = "inputType=YearDateTime_edittext"
        editText.setOnEditorActionListener(EditorActionHandler(this))
        editText.addTextChangedListener(PickerTextWatcher2(this, editText))

        if (maxValuesArray != null) {
            // Units are offered up to the first one whose limit is below 1, or all of them if none
            // is. Example: 360, 99, 365, 52 gives maxIndex 3, while a 0 at index 2 gives maxIndex
            // 1.
            val invalidIndex = maxValuesArray.indexOfFirst { it < 1 }.takeIf { it != -1 } ?: maxValuesArray.size
            minutePicker.minValue = 0
            var maxIndex = invalidIndex - 1
            // An invalid first limit gives -1, which is logged and raised to 0, so one unit stays
            // selectable.
            if (maxIndex < 0) {
                Logger2.logError("RepeatPicker", "Unit MaxValue exception occurs - value : $maxIndex")
                maxIndex = 0
            }
            minutePicker.maxValue = maxIndex
            minutePicker.descendantFocusability = 393216
            // Starts with singular labels, as for a count of 1.
            setUnitDisplay(1)
            minutePicker.setOnValueChangedListener(DayPickerListener(this, maxValuesArray))
            // The unit is chosen by scrolling only; typing into the unit picker is off.
            minutePicker.setEditTextModeEnabled(false)
        }

        // The start label shows this wait text until updateSubtitle writes a duration.
        val defaultSubtitle = context.getString(R.string.desc_plz_wait)
        binding.startLabel.text = defaultSubtitle

        val timePicker = binding.timePicker
        // The time picker follows the device's 12- or 24-hour setting.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(itemView.context))
        timePicker.setOnTimeChangedListener(TimeChangeListener(this))

        val binding2 = binding
        // In multi-window mode, the outer margins of the two pickers are removed.
        if (ActivityUtils2.isInMultiWindow(context)) {
            val hourParams = binding2.hourPicker.layoutParams as ViewGroup.MarginLayoutParams
            hourParams.leftMargin = 0
            val minuteParams = binding2.minutePicker.layoutParams as ViewGroup.MarginLayoutParams
            minuteParams.rightMargin = 0
        }
    }

    fun loadUnitNames(context: Context, ids: Array<Int>, pluralIds: Array<Int>) {
        // Mismatched lengths make require throw IllegalArgumentException; each id becomes the
        // string at the same index.
        require(ids.size == pluralIds.size) { "Both id arrays must be same length" }
        unitNames = Array(ids.size) { index ->
            context.getString(ids[index])
        }
        pluralUnitNames = Array(pluralIds.size) { index ->
            context.getString(pluralIds[index])
        }
    }

    fun updateSubtitle(value: Int, position: Int) {
        // position must be a valid unit index, or unitTypes throws ArrayIndexOutOfBoundsException.
        // Unlisted codes fall back to m.
        val unitType = unitTypes[position]
        val unitCode = when (unitType) {
            0 -> "m"
            1 -> "h"
            6 -> "d"
            7 -> "w"
            else -> "m"
        }
        // When a pre-notify listener exists, the entry at the adapter's viewTypeThreshold gets the
        // offset and unit code, but only if that index lies inside preNotifies. The adapter must
        // be a PreNotifyAdapter for the cast.
        preNotifyHolder?.let { holder ->
            val adapter = holder.adapter as PreNotifyAdapter
            val position2 = adapter.viewTypeThreshold
            val preNotifies = adapter.preNotifies
            if (position2 >= 0 && position2 < preNotifies.size) {
                preNotifies[position2].offset = value
                preNotifies[position2].unit = unitCode
            }
        }

        val displayUnit = when (unitTypes[position]) {
            0 -> "m"
            1 -> "h"
            6 -> "d"
            7 -> "w"
            else -> "m"
        }

        // All-day rows pass the time of day in minutes since midnight; for example, 9:30 gives
        // 570, and -(0 - it) leaves the value unchanged. Timed rows pass null.
        val durationTime = if (isAllDay) (binding.timePicker.hour * 60 + binding.timePicker.minute).let { -(0 - it) }.toLong() else null
        binding.startLabel.text = ReminderDisplayUtils.getDurationText(context, value, displayUnit, durationTime)
        binding.startLabel.visibility = View.VISIBLE
    }

    fun setUnitDisplay(value: Int) {
        // Counts above 1 show plural labels, and 1 or less show singular ones; for example, 2
        // shows the plural week label.
        if (value > 1) {
            binding.minutePicker.displayedValues = pluralUnitNames
        } else {
            binding.minutePicker.displayedValues = unitNames
        }
    }
}
