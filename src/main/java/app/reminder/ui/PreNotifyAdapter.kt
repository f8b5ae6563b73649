/*
 * Backs a RecyclerView list of pre-notification choices held in preNotifies, with one selected
 * position. Rows below a threshold are plain radio-button items. Rows at or past it are picker
 * rows filled from the PreNotify at that position. Each holder gets its own
 * PreNotifySelectionListener for clicks. Every created item view is kept in viewHolders so picker
 * rows can animate layout changes across all rows.
 */
package app.reminder.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.picker.widget.SeslNumberPicker
import androidx.picker.widget.SeslTimePicker
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RepeatListItemBinding
import app.databinding.TimePickerDialogBinding
import app.keyguard.ViewVisibility
import app.reminder.preset.RepeatViewHolder
import app.reminder.subtitle.ReminderDisplayUtils
import com.samsung.android.app.reminder.base.utils.PreNotifyUtil
import com.samsung.android.app.reminder.model.type.PreNotify

class PreNotifyAdapter(val context: Context?, val exactTimeMode: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val preNotifies: ArrayList<PreNotify> = ArrayList()
    var selectedPosition = 0
    val viewHolders: ArrayList<View> = ArrayList()
    /**
     * In exact-time mode the threshold is 1 or 3, depending on the all-day setting, and it needs a
     * non-null context; otherwise it is 5.
     */
    val viewTypeThreshold = if (exactTimeMode) {
        if (PreNotifyUtil.isAllDayValueUnset(context!!)) 1 else 3
    } else {
        5
    }

    override fun getItemCount(): Int {
        return preNotifies.size
    }

    override fun getItemViewType(position: Int): Int {
        // The threshold is evaluated again on each call. With a threshold of 3, positions 0 to 2
        // are type 0 and position 3 onward is type 1.
        val threshold = if (exactTimeMode) {
            if (PreNotifyUtil.isAllDayValueUnset(context!!)) 1 else 3
        } else {
            5
        }
        if (position >= threshold) {
            return 1
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val isSelected = position == selectedPosition
            holder.position = position
            val binding = holder.binding
            // Only a selected row other than the first becomes touchable.
            val isTouchable = isSelected && position > 0

            val radioButton: CompoundButton = binding.radioButton
            val titleText: TextView = binding.titleText
            
            radioButton.isChecked = isSelected
            binding.repeatItemLayout.setTouchable(isTouchable)

            val preNotify = preNotifies[position]
            val context = holder.context
            
            // The first row shows a fixed string instead of a duration text.
            if (holder.position == 0) {
                titleText.text = context.getString(2131953801)
            } else {
                titleText.text = ReminderDisplayUtils.getDurationText(context, preNotify.offset, preNotify.unit, null)
            }

            // The divider is hidden only on the last row.
            val visible = position != preNotifies.size - 1
            ViewVisibility.setVisibleOrGone(binding.divider, visible)
            return
        }
        if (holder is RepeatViewHolder) {
            val adapterListener = holder.binding
            val textColor = holder.defaultTextColor
            val context2 = holder.context
            val isSelected = position == selectedPosition
            holder.unitIndex = position
            val isAllDay = holder.isAllDay

            val radioButton2: CompoundButton = adapterListener.singleRadioButton
            val seslTimePicker: SeslTimePicker = adapterListener.timePicker
            val seslNumberPicker2: SeslNumberPicker = adapterListener.minutePicker
            val seslNumberPicker: SeslNumberPicker = adapterListener.hourPicker

            radioButton2.isChecked = isSelected
            val preNotify2 = preNotifies[position]
            val offset = preNotify2.offset
            val unit = preNotify2.unit
            // The unit index sets the unit picker and picks the max value entry. For all-day
            // items, w maps to 1 and every other unit maps to 0. Otherwise h, d and w map to 1, 2
            // and 3, and any other unit maps to 0.
            val unitPosition = if (isAllDay) {
                if (unit == "d" || unit != "w") {
                    0
                } else {
                    1
                }
            } else {
                when (unit) {
                    "d" -> 2
                    "h" -> 1
                    "w" -> 3
                    else -> 0
                }
            }
            seslNumberPicker2.setValue(unitPosition)
            holder.setUnitDisplay(offset)
            holder.updateSubtitle(offset, unitPosition)
            
            val maxValues = holder.maxValues
            if (maxValues != null) {
                // maxValues needs an entry at the unit index; a null array leaves the hour
                // picker's maximum unchanged.
                seslNumberPicker.setMaxValue(maxValues[unitPosition])
            }
            seslNumberPicker.setValue(offset)
            
            val hourPicker = adapterListener.hourPicker
            val minutePicker = adapterListener.minutePicker
            // The hour picker's description takes the unit label currently shown on the unit
            // picker.
            hourPicker.setPickerContentDescription(minutePicker.displayedValues[minutePicker.value])
            
            if (exactTimeMode) {
                val preNotify3 = preNotifies[position]
                val exactTime = preNotify3.exactTime
                if (exactTime != null) {
                    // 1440 minutes in a day
                    val minutes = (1440 - ((-exactTime.toLong().toInt() + 1440) % 1440)) % 1440
                    seslTimePicker.setHour(minutes / 60)
                    seslTimePicker.setMinute(minutes % 60)
                    
                    // The five-minute interval is turned on only for a multiple of five and is
                    // never turned off here.
                    if (seslTimePicker.getMinute() % 5 == 0) {
                        seslTimePicker.set5MinuteInterval(true)
                    }
                }
            }
            
            holder.selectionState.animateLayoutChange(holder.itemView, viewHolders, arrayListOf<View>(adapterListener.startTimeLayout))
            adapterListener.timePicker.visibility = if (isAllDay) View.VISIBLE else View.GONE
            adapterListener.view18.visibility = if (isAllDay) View.VISIBLE else View.GONE
            
            // Only the selected row's pickers are enabled; other rows get a fixed idle color and a
            // background drawable.
            adapterListener.endTimeText.isEnabled = isSelected
            seslTimePicker.isEnabled = isSelected
            seslNumberPicker.isEnabled = isSelected
            seslNumberPicker2.isEnabled = isSelected
            
            seslTimePicker.setCustomTimePickerIdleColor(if (isSelected) textColor else context2.getColor(2131101351))
            seslNumberPicker.setCustomNumberPickerIdleColor(if (isSelected) textColor else context2.getColor(2131101351))
            seslNumberPicker2.setCustomNumberPickerIdleColor(if (isSelected) textColor else context2.getColor(2131101351))
            
            if (isSelected) {
                adapterListener.endTimeLayout.background = null
            } else {
                adapterListener.endTimeLayout.background = context2.getDrawable(2131231031)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Views added to viewHolders are never removed here.
        val selectionListener = PreNotifySelectionListener(this)
        val holder: RecyclerView.ViewHolder = if (viewType == 1) {
            val binding = TimePickerDialogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RepeatViewHolder(binding, selectionListener, exactTimeMode)
        } else {
            val binding = RepeatListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding, selectionListener)
        }
        val layout = holder.itemView
        if (layout != null) {
            viewHolders.add(layout)
        }
        return holder
    }
}
