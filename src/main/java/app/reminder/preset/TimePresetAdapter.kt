/*
 * Turns a list of preset labels into selectable rows, each showing either an exact clock time or a
 * relative amount-and-unit picker. The view type also picks the row kind: in relative mode every
 * row is a picker, otherwise position 0 is the exact-time row and later positions use pickers. The
 * arrays absoluteTime and relativeValues supply every bind, and selectedPosition decides which row
 * expands through the holder's layout transition. listener must be set before rows are created,
 * since onCreateViewHolder dereferences it.
 */
package app.reminder.preset

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.log2.Logger2
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import com.samsung.android.app.reminder.ui.detail.preset.add.CreateTimePresetActivity

class TimePresetAdapter(
    val activity: CreateTimePresetActivity,
    val relativeMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val labels = ArrayList<String>()
    /**
     * -1 means no row is selected, so every row stays collapsed.
     */
    var selectedPosition = -1

    /**
     * Index 0 holds the amount and index 1 the unit index; init sets the unit to 0 in relative
     * mode and 1 otherwise.
     */
    val relativeValues = intArrayOf(1, 1)
    /**
     * Hour and minute for the exact-time row, 8:00 until changed.
     */
    @JvmField val absoluteTime = intArrayOf(8, 0)

    /**
     * Every item view created so far, used as the bounds targets of layout transitions.
     */
    val viewHolderList = ArrayList<View>()
    @JvmField var listener: PresetCallback? = null
    @JvmField var pendingHolder: RepeatSelectionHandler? = null

    override fun getItemCount(): Int {
        return labels.size
    }

    // In relative mode every row uses the relative picker layout.
    override fun getItemViewType(position: Int): Int {
        if (relativeMode) {
            return 1
        }
        return position
    }

    fun bindRelativeViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RepeatPickerViewHolder
        val unitPicker = viewHolder.unitPicker
        val numberPicker = viewHolder.numberPicker
        val separator = viewHolder.separator

        val isSelected = position == selectedPosition
        separator.text = labels[position]
        separator.isChecked = isSelected

        // Example: outside relative mode with 3 labels, position 2 gets type 4 and position 1 gets
        // 5; in relative mode every row gets 5.
        val cornerType = if (!relativeMode && position == labels.size - 1) 4 else 5
        viewHolder.roundedContainer.setRoundedCornerType(cornerType)
        viewHolder.itemView.setOnClickListener(OptionClickListener(this, position))

        var displayedValue = relativeValues[0]
        val selectedUnit = relativeValues[1]
        numberPicker.value = displayedValue
        unitPicker.value = selectedUnit
        viewHolder.updateUnitLabels(displayedValue)
        viewHolder.applyPresetValue(displayedValue, selectedUnit)

        // A negative unit would index maxValues out of range, so it is logged and replaced by 0.
        var unitIndex = selectedUnit
        if (unitIndex < 0) {
            Logger2.logInfo("RelativeTimeViewHolder", "Fail to get max value")
            unitIndex = 0
        }

        val maxValues = viewHolder.maxValues
        if (maxValues != null) {
            numberPicker.setMaxValue(maxValues[unitIndex])
            numberPicker.value = displayedValue
        }

        // Example: with unit index 1, the number picker is described by displayedValues[1].
        val displayedValues = unitPicker.displayedValues
        val selectedValue = unitPicker.value
        numberPicker.setPickerContentDescription(displayedValues[selectedValue])

        viewHolder.state.apply {
            val transitionTarget = viewHolder.itemView
            val targets = ArrayList<View>()
            targets.add(viewHolder.contentLayout)
            animateLayoutChange(transitionTarget, viewHolderList, targets)
        }

        // The transition begins before this change so it can capture the old state and animate the
        // expand or collapse.
        viewHolder.contentLayout.visibility = if (isSelected) View.VISIBLE else View.GONE
        if (!relativeMode) {
            setItemDescription(viewHolder.itemView, position)
        }
    }

    fun setItemDescription(view: View, position: Int) {
        // Picks one of two resource strings by selection state, then appends the row label.
        val stateText = if (position == selectedPosition) 2131954052 else 2131954049
        val text = "${activity.getString(stateText)}, ${labels[position]}"
        view.contentDescription = text
        AccessibilityUtils2.setRoleDescription(view, activity.getString(2131953082))
    }

    // The relative row is the first one in relative mode and the second one otherwise.
    fun setRelativeValues(value: Int, unit: Int) {
        relativeValues[0] = value
        relativeValues[1] = unit
        // Rebinding just that row refreshes its pickers from the new values.
        notifyItemChanged(if (relativeMode) 0 else 1)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val exactViewHolder = viewHolder as ExactTimeViewHolder
                val timePicker = exactViewHolder.exactTimePicker
                val titleView = exactViewHolder.titleView

                val isSelected = position == selectedPosition
                titleView.text = labels[position]
                titleView.isChecked = isSelected

                val is24Hour = DateFormat.is24HourFormat(exactViewHolder.context)
                timePicker.setIs24HourView(is24Hour)

                // The first row gets corner type 3, any other exact-time row 0.
                val cornerType = if (position == 0) 3 else 0
                exactViewHolder.container.setRoundedCornerType(cornerType)
                exactViewHolder.itemView.setOnClickListener(RepeatClickListener(this, position))

                val hour = absoluteTime[0]
                val minute = absoluteTime[1]
                timePicker.setHour(hour)
                timePicker.setMinute(minute)
                // Example: 8:15 turns the 5-minute step on, 8:07 turns it off.
                timePicker.set5MinuteInterval(minute % 5 == 0)
                exactViewHolder.applyExactTime(hour, minute)

                exactViewHolder.selectionState.apply {
                    val transitionTarget = exactViewHolder.itemView
                    val targets = ArrayList<View>()
                    targets.add(exactViewHolder.timeRow)
                    animateLayoutChange(transitionTarget, viewHolderList, targets)
                }

                exactViewHolder.timeRow.visibility = if (isSelected) View.VISIBLE else View.GONE
                // The separator shows only while the time row is collapsed.
                exactViewHolder.separator.visibility = if (isSelected) View.GONE else View.VISIBLE
                setItemDescription(exactViewHolder.itemView, position)
            }
            1 -> {
                bindRelativeViewHolder(viewHolder, position)
            }
            else -> {
                bindRelativeViewHolder(viewHolder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            0 -> ExactTimeViewHolder(activity, parent, listener!!)
            1 -> RepeatPickerViewHolder(activity, parent, listener!!, relativeMode)
            else -> RepeatPickerViewHolder(activity, parent, listener!!, relativeMode)
        }
        // Collects each created item view for later transitions.
        holder.itemView?.let { viewHolderList.add(it) }
        return holder
    }

    /**
     * Runs after the property initializers, so it overrides the unit slot of relativeValues.
     */
    init {
        relativeValues[1] = if (relativeMode) 0 else 1
    }
}
