/*
 * Holds the list row for the exact-time choice. It inflates the row layout, finds its views and
 * hands the time picker's changes to an ActionForwarder built with this holder. As a
 * ScrollRequestable, it reports a pending scroll when the time row is shown and the picker is in
 * edit text mode, and it moves focus into one of the picker's edit fields. applyExactTime stores a
 * chosen hour and minute in the adapter. While row 0 is selected, it also refreshes the summary
 * text and replaces exactPreset.
 */
package app.reminder.preset

import com.samsung.android.app.reminder.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.picker.widget.SeslTimePicker
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.remote.widget.utils.ActionForwarder
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout
import com.samsung.android.app.reminder.ui.detail.preset.add.CreateTimePresetActivity

class ExactTimeViewHolder(
    val context: CreateTimePresetActivity,
    parent: ViewGroup?,
    val callback: PresetCallback
) : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.exact_time_layout, parent, false)), ScrollRequestable {

    val container: RoundedConstraintLayout = itemView.findViewById(R.id.container)
    val titleView: AppCompatCheckedTextView = itemView.findViewById(R.id.check_box)
    val exactTimePicker: SeslTimePicker = itemView.findViewById(R.id.exact_time)
    val separator: View = itemView.findViewById(R.id.exact_time_remainder)
    val timeRow: LinearLayout = itemView.findViewById(R.id.time_row)
    val selectionState: TransitionAnimator = TransitionAnimator()

    init {
        exactTimePicker.setOnTimeChangedListener(ActionForwarder(this))
    }

    override fun needsScroll(): Boolean {
        return timeRow.visibility == View.VISIBLE && exactTimePicker.isEditTextMode
    }

    override fun performPendingScroll() {
        val timePicker = exactTimePicker
        // Edit text mode focuses edit text 0, otherwise edit text 1; a null lookup leaves focus
        // where it is.
        if (timePicker.isEditTextMode) {
            timePicker.getEditText(0)?.requestFocus()
        } else {
            timePicker.getEditText(1)?.requestFocus()
        }
    }

    fun applyExactTime(hour: Int, minute: Int) {
        // The callback must be a RepeatPresetModel, or this cast throws ClassCastException.
        val adapter = callback as RepeatPresetModel
        val selectedIndex = adapter.adapter?.selectedPosition
        // absoluteTime keeps the hour at index 0 and the minute at index 1, and it is written
        // whichever row is selected. With no adapter, nothing is stored.
        adapter.adapter?.absoluteTime?.apply {
            set(0, hour)
            set(1, minute)
        }
        // The summary text and exactPreset change only while the exact-time row, position 0, is
        // selected; a null selectedIndex skips this.
        if (selectedIndex != null && selectedIndex == 0) {
            adapter.timeUpdater.updateText(ConditionPreset.PresetType.TIME_EXACT, hour, minute)
            adapter.exactPreset = ConditionPreset(ConditionPreset.PresetType.TIME_EXACT, hour, minute)
        }
    }
}
