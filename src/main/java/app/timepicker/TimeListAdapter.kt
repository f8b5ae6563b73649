/*
 * Adapter for the all-day time list. values holds the preset entries, and the last position is a
 * custom row drawn as a time picker and backed by customValue. selectedIndex marks the checked
 * row. OptionViewHolder taps change it directly, while TimeListFragment fills values, customValue
 * and the selection and reads them back on pause. The adapter keeps its RecyclerView while
 * attached so focusItem can move accessibility focus.
 */
package app.timepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import format.AllDaySummaryUtils
import com.samsung.android.app.reminder.R
import java.util.ArrayList
import semcompat.semRequestAccessibilityFocus
import semcompat.semSetRoundedCornerColor
import semcompat.semSetRoundedCorners

class TimeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Preset entries. The last position is always bound as the picker row with customValue, so its
     * entry here is never read by this adapter.
     */
    @JvmField
    val values: MutableList<Int?> = ArrayList<Int?>()

    @JvmField
    var customValue: Int = 0

    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var listener: SettingsHolder? = null

    @JvmField
    var selectedIndex: Int = 0

    /**
     * Defaults for a fresh adapter. TimeListFragment overwrites both from preferences.
     */
    init {
        this.selectedIndex = 2
        this.customValue = 900
    }

    override fun getItemCount(): Int {
        return this.values.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is type 1, the picker row. With an empty list, no position
        // matches.
        return if (position == this.values.size - 1) 1 else 0
    }

    fun getSelectedValue(): Int {
        // Example: with 5 values, selectedIndex 4 returns customValue and selectedIndex 1 returns
        // values[1]. A null entry at the selected index throws.
        return if (this.selectedIndex != this.values.size - 1) {
            this.values.get(this.selectedIndex)!!
        } else this.customValue
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val optionViewHolder = viewHolder as OptionViewHolder
        val content = optionViewHolder.content
        val itemValue = if (optionViewHolder is TimePickerViewHolder) this.customValue else this.values.get(i)
        optionViewHolder.label.setText(AllDaySummaryUtils.getSummary(
            optionViewHolder.itemView.getContext(),
            itemValue!!
        ))
        optionViewHolder.setChecked(this.selectedIndex == i)
        // Each bind gives the row a fresh holder of this adapter, which onClick reads back.
        optionViewHolder.clickListener = ObjectHolder(this)
        // Only the first row gets rounded corners with the light background color. Every other row
        // has its corner flags reset to 0, because recycled views may carry them.
        if (i == 0) {
            optionViewHolder.itemView.semSetRoundedCorners(3)
            optionViewHolder.itemView.semSetRoundedCornerColor(
                3,
                optionViewHolder.itemView.getContext().getColor(R.color.sesl_round_and_bgcolor_light)
            )
        } else {
            optionViewHolder.itemView.semSetRoundedCorners(0)
        }
        val item = content.getLayoutParams() as ViewGroup.MarginLayoutParams
        // The first row and the picker row indent their content by edge_to_text, and the other
        // preset rows by object_to_text.
        item.setMarginStart(
            if (i == 0 || optionViewHolder is TimePickerViewHolder)
                optionViewHolder.itemView.getResources()
                    .getDimensionPixelSize(R.dimen.edge_to_text)
            else
                optionViewHolder.itemView.getResources()
                    .getDimensionPixelSize(R.dimen.object_to_text)
        )
        content.setLayoutParams(item)
        if (optionViewHolder is TimePickerViewHolder) {
            // Minutes of the day shown on the picker, derived from the stored custom offset
            val offset = this.customValue + 1440
            // The picker shows the negated custom value wrapped into one day, and adding 1440
            // first keeps values down to -1440 non-negative. Example: customValue 900 gives offset
            // 2340; 2340 % 1440 = 900, and (1440 - 900) % 1440 = 540, which is 09:00. customValue
            // -540 also gives 540, and customValue 0 gives 00:00.
            val dateTime = (1440 - offset % 1440) % 1440
            optionViewHolder.timePicker.setHour(dateTime / 60)
            optionViewHolder.timePicker.setMinute(dateTime % 60)

            // The 5-minute interval is only switched on here, never off.
            if (optionViewHolder.timePicker.getMinute() % 5 == 0) {
                optionViewHolder.timePicker.set5MinuteInterval(true)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // View type 0 inflates a preset row, and any other type inflates the picker row.
        if (i == 0) {
            return OptionViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.list_item_time_list, viewGroup, false
                )
            )
        }
        return TimePickerViewHolder(
            LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.list_item_time_picker,
                viewGroup,
                false
            )
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // The reference is cleared only when it is the view being detached, so detaching from a
        // different RecyclerView leaves it in place.
        if (this.recyclerView === recyclerView) {
            this.recyclerView = null
        }
        super.onDetachedFromRecyclerView(recyclerView)
    }

    companion object {
        @JvmStatic
        fun focusItem(timeListAdapter: TimeListAdapter, i: Int) {
            val findViewHolderForAdapterPosition =
                timeListAdapter.recyclerView?.findViewHolderForAdapterPosition(i)
            if (findViewHolderForAdapterPosition != null) {
                val itemView = findViewHolderForAdapterPosition.itemView
                // If the platform focus request fails, the holder falls back to accessibility
                // action 64 on the item view. A position with no laid-out holder is skipped.
                if (!itemView.semRequestAccessibilityFocus()) {
                    itemView.performAccessibilityAction(64, null)
                }
            }
        }
    }
}
