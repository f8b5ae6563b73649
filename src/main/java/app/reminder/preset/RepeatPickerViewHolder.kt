/*
 * Builds the repeat picker row, made of a number picker for the count and a unit picker. The unit
 * picker's positions map through unitTypeCodes to preset types, with a per-unit maximum in
 * maxValues. The init block chooses the all-day or timed unit set, loads singular and plural
 * labels, sets both pickers' ranges and wires the listeners: MinutePickerListener on the number
 * picker, the editor-action and text-watcher helpers on its text field, and
 * MinutePickerWheelListener with maxValues on the unit picker. applyPresetValue writes the chosen
 * count and unit into the callback, and updateUnitLabels switches label sets by count.
 */
package app.reminder.preset

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.picker.widget.SeslNumberPicker
import androidx.recyclerview.widget.RecyclerView
import app.log2.ActivityUtils2
import app.log2.AppLogger
import app.reminder.PickerNumberFormatter
import app.reminder.preset2.PresetUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout
import com.samsung.android.app.reminder.ui.detail.preset.add.CreateTimePresetActivity

/**
 *  Holds the picker for selecting timed repeats (minutes/hours) and all-day repeats (days/weeks/months/years).
 */
class RepeatPickerViewHolder(
    context: CreateTimePresetActivity,
    parent: ViewGroup?,
    val callBack: PresetCallback,
    /**
     * Indicates whether the parent holder is applied to ALL-DAY preset or not.
     */
    val allDay: Boolean
) : RecyclerView.ViewHolder(
    LayoutInflater.from(context).inflate(R.layout.preset_type_picker, parent, false)
), ScrollRequestable {
    /**
     * Labels per unit position, filled by loadLabels in init; index i lines up with unitTypeCodes
     * and maxValues.
     */
    var singularLabels: Array<String>? = null
    var pluralLabels: Array<String>? = null
    @JvmField val context: Context = context
    val contentLayout: LinearLayout
    @JvmField val numberPicker: SeslNumberPicker
    val roundedContainer: RoundedConstraintLayout = itemView.findViewById(R.id.rounded_container)
    val separator: android.widget.CheckedTextView
    val state = TransitionAnimator()
    @JvmField val unitPicker: SeslNumberPicker
    /**
     * Code for each unit picker position, which applyPresetValue turns into a preset type.
     */
    val unitTypeCodes: IntArray
    /**
     * Upper bound of the number picker for each unit position, e.g. 365 for the first all-day
     * unit.
     */
    val maxValues: IntArray

    init {
        contentLayout = itemView.findViewById(R.id.content_layout)
        separator = itemView.findViewById(R.id.separator)
        val numberPicker = itemView.findViewById<SeslNumberPicker>(R.id.number_picker)

        this.numberPicker = numberPicker

        unitPicker = itemView.findViewById(R.id.number_type_spinner)
        if (this.allDay) {
            // All-day units use codes 6 to 9, so only the ALL_DAY preset types can come out of
            // applyPresetValue.
            unitTypeCodes = intArrayOf(6,7,8,9)
            maxValues = intArrayOf(365,52,12,10)
            loadLabels(
                context,
                arrayOf(R.string.condition_all_day, R.string.condition_all_week, R.string.condition_all_month, R.string.condition_all_year),
                arrayOf(R.string.condition_all_days, R.string.condition_all_weeks, R.string.condition_all_months, R.string.condition_all_years)
            )
        } else {
            // Timed units use codes 0 and 1: minutes up to 360 and hours up to 99.
            unitTypeCodes = intArrayOf(0, 1)
            maxValues = intArrayOf(360, 99)
            loadLabels(
                context,
                arrayOf(R.string.condition_minute, R.string.condition_hour),
                arrayOf(R.string.condition_minutes, R.string.condition_hours)
            )
        }
        numberPicker.setMinValue(1)
        // The unit picker's value at this point picks which entry of maxValues bounds the number
        // picker; at position 0 that is 360 for timed units or 365 for all-day units.
        val unitDropdownValue = unitPicker.getValue()
        var maxNumberPickerValue = maxValues[unitDropdownValue]
        // A maximum below 1 would sit under the minimum of 1, so it is logged and raised to 1.
        if (maxNumberPickerValue < 1) {
            AppLogger.logError("RepeatPicker", "Number MaxValue exception occurs - value : " + maxNumberPickerValue + ", type : " + singularLabels?.get(unitDropdownValue))
            maxNumberPickerValue = 1
        }
        numberPicker.setMaxValue(maxNumberPickerValue)
        numberPicker.setFormatter(PickerNumberFormatter())
        // Wrapping lets scrolling past the maximum return to 1.
        numberPicker.setWrapSelectorWheel(true)
        numberPicker.refreshValueText()
        numberPicker.setOnValueChangedListener(MinutePickerListener(this))

        val numberEditText = numberPicker.getEditText()
        // The done action is what PickerEditorActionListener checks for on submit; the
        // no-fullscreen flag keeps the keyboard from taking over the whole screen.
        numberEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN or EditorInfo.IME_ACTION_DONE)
        numberEditText.setPrivateImeOptions("inputType=YearDateTime_edittext")
        numberEditText.setOnEditorActionListener(PickerEditorActionListener(this))
        numberEditText.addTextChangedListener(PickerTextWatcher(this, numberEditText))

        // Units after the first one with a max value below 1 are not offered.
        var neverUsedIfEmptyList = maxValues.size
        val length: Int = maxValues.size
        var index = 0
        while (true) {
            if (index >= length) {
                break
            } else if (maxValues.get(index) < 1) {
                neverUsedIfEmptyList = index
                break
            } else {
                index++
            }
        }
        unitPicker.setMinValue(0)
        // When every maximum is at least 1 the loop stops at the array size, so four all-day units
        // give a unit range of 0..3. A first maximum below 1 would give -1, which is logged and
        // raised to 0.
        var maxUnitPickerValue = neverUsedIfEmptyList - 1
        if (maxUnitPickerValue < 0) {
            AppLogger.logError("RepeatPicker", "Unit MaxValue exception occurs - value : $maxUnitPickerValue")
            maxUnitPickerValue = 0
        }
        unitPicker.setMaxValue(maxUnitPickerValue)
        unitPicker.setDescendantFocusability(393216)
        // Starts with singular labels, matching the number picker's minimum of 1.
        updateUnitLabels(1)
        unitPicker.setOnValueChangedListener(MinutePickerWheelListener(this, maxValues))
        unitPicker.setEditTextModeEnabled(false)
        if (this.allDay) {
            separator.setVisibility(View.GONE)
        }
        if (ActivityUtils2.isInMultiWindow(context)) {
            val marginParams = numberPicker.getLayoutParams() as MarginLayoutParams
            marginParams.leftMargin = 0
            val marginParams2 = unitPicker.getLayoutParams() as MarginLayoutParams
            marginParams2.rightMargin = 0
        }
    }

    override fun performPendingScroll() {
        // Focuses the number field, the same field whose edit mode needsScroll checks.
        numberPicker.getEditText().requestFocus()
    }

    fun loadLabels(context: Context, labelResIds: Array<Int>, pluralResIds: Array<Int>) {
        // Index i of each array names the same unit, so a length mismatch throws
        // IllegalArgumentException.
        require(labelResIds.size == pluralResIds.size) { "Both id arrays must be same length" }
        singularLabels = Array(labelResIds.size) { idx  -> context.getString(labelResIds[idx]) }
        pluralLabels = Array(pluralResIds.size) { idx ->  context.getString(pluralResIds[idx]) }
    }

    /**
     * Stores the given number with the unit at the given unit picker position in the callback's preset.
     *
     * @param value    Number of units.
     * @param position Index of the selected unit in the unit picker.
     */
    fun applyPresetValue(value: Int, position: Int) {
        val presetType: ConditionPreset.PresetType
        // Codes outside 0 to 9 fall back to HOURS.
        when(unitTypeCodes[position]) {
            0 -> presetType = ConditionPreset.PresetType.MINUTES
            1 -> presetType = ConditionPreset.PresetType.HOURS
            2 -> presetType = ConditionPreset.PresetType.DAYS
            3 -> presetType = ConditionPreset.PresetType.WEEKS
            4 -> presetType = ConditionPreset.PresetType.MONTHS
            5 -> presetType = ConditionPreset.PresetType.YEARS
            6 -> presetType = ConditionPreset.PresetType.ALL_DAY_DAYS
            7 -> presetType = ConditionPreset.PresetType.ALL_DAY_WEEKS
            8 -> presetType = ConditionPreset.PresetType.ALL_DAY_MONTHS
            9 -> presetType = ConditionPreset.PresetType.ALL_DAY_YEARS
            else -> presetType = ConditionPreset.PresetType.HOURS
        }
        // callBack must be a RepeatPresetModel, or this cast throws ClassCastException.
        val model = callBack as RepeatPresetModel
        val adapter = model.listAdapter
        val selectedPosition: Int? = adapter?.selectedPosition
        if (adapter != null) {
            val typeIndex = PresetUtils.getTypeIndex(presetType)
            val values = adapter.relativeValues
            // relativeValues holds the count at index 0 and the unit's type index at index 1, e.g.
            // 3 and the index of ALL_DAY_WEEKS for three weeks.
            values[0] = value
            values[1] = typeIndex
        }
        // A null adapter gives a null selected position, so in that case only all-day models
        // update the text and the exact preset.
        if (model.isAllDay || selectedPosition == 1) {
            model.timeUpdater.updateText(presetType, value, 0)
            model.exactPreset = ConditionPreset(presetType, value, 0)
        }
    }

    /**
     * Shows the plural unit labels when the number is greater than one, the singular ones otherwise.
     *
     * @param pickerValue Current value of the number picker.
     */
    fun updateUnitLabels(pickerValue: Int) {
        // Only counts above 1 use plural labels, so 2 shows plural labels and 1 shows singular
        // ones.
        if (pickerValue > 1) {
            unitPicker.setDisplayedValues(pluralLabels)
            return
        }
        unitPicker.setDisplayedValues(singularLabels)
    }

    override fun needsScroll(): Boolean {
        // A scroll is needed only while the content is visible and the number is being typed.
        return contentLayout.getVisibility() == View.VISIBLE && numberPicker.isEditTextMode
    }
}
