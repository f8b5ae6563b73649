/*
 * Builds the grid of checkboxes for the repeat screen: days of the month in seven columns for
 * frequency 4, or months in four columns otherwise. It keeps three selections in step: its own
 * selectedDates, the adapter's selected copy, and the RepeatActivity's repeat data together with
 * its monthDays or yearMonths list. Construction inflates the layout, attaches a DayAdapter and
 * the long-press multi-selection listener, then seeds the selection from the repeat data or, if
 * that is empty, from the base calendar. Check listeners call setDaySelected, which casts the
 * OnSubOptionClickListener to RepeatActivity. onSizeChanged recomputes margins and column spacing
 * for the window width, then rebuilds the layout manager in a posted callback.
 */
package app.repeat.holder

import seslcompat.seslSetLongPressMultiSelectionListener
import com.samsung.android.app.reminder.R

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.calendar.binding.RepeatListBinding
import app.device.ScreenUtil
import app.keyguard.CacheHolder
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import java.util.Calendar
import kotlin.math.max

class DayGridView(
    private val context: Context,
    repeatData: RepeatData,
    baseCalendar: Calendar,
    val listener: OnSubOptionClickListener,
) : LinearLayout(context) {

    /**
     * Created on the first size change and reused for every later post.
     */
    private var handler: Handler? = null
    private val frequency: Int = repeatData.frequency
    /**
     * Holds 1-based days or months; setDaySelected keeps duplicates out.
     */
    val selectedDates = ArrayList<Int>()
    /**
     * Set during init; the multi-selection listener is created before it is assigned but only
     * reads it inside callbacks.
     */
    lateinit var binding: RepeatListBinding

    init {
        val listener = MultiSelectionListener(this)
        RepeatListBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            false,
        ).apply {
            binding = this
            addView(root)
        }

        val adapter = DayAdapter(frequency, this)
        // spanCount is a getter evaluated from frequency, which is already initialised because
        // property initialisers run before this init block.
        val layoutManager = GridLayoutManager(binding.recyclerView.context, spanCount)
        binding.recyclerView.also {
            it.layoutManager = layoutManager
            it.adapter = adapter
            it.seslSetLongPressMultiSelectionListener(listener)
        }
        selectedDates.clear()
        selectedDates.addAll(if (frequency == 4) repeatData.repeatDaysOfMonthList else repeatData.repeatMonthOfYearList)
        baseCalendar.let {
            val day = it.get(Calendar.DAY_OF_MONTH)
            val mon = it.get(Calendar.MONTH) + 1
            // When the stored list is empty, the base date seeds a single selection, for example
            // 15 March gives day 15 for the monthly grid and month 3 otherwise. The add comes
            // first, so the contains check in setDaySelected skips a second insert, and the call
            // still writes the value back to the activity.
            if (selectedDates.isEmpty()) {
                selectedDates.add(if (frequency == 4) day else mon)
                setDaySelected(if (frequency == 4) day else mon, true)
            }
        }
        // Copied again so the adapter also matches a non-empty stored list, which skips the
        // seeding call.
        adapter.selected.also {
            it.clear()
            it.addAll(selectedDates)
        }
    }

    private val checkboxSize: Int
        get() = context.resources.getDimensionPixelSize(
            if (frequency == 4) R.dimen.repeat_activity_daygrid_size_monthly else R.dimen.repeat_activity_daygrid_size
        )

    private val spanCount: Int
        get() = if (frequency == 4) 7 else 4

    /**
     * Width the grid needs at full size: all columns of checkboxes plus padding on both sides;
     * onSizeChanged compares the available width with it.
     */
    private val maxWindowSize: Int
        get() = spanCount * checkboxSize + recyclerViewPaddingHorizontal * 2

    private val recyclerViewPaddingHorizontal: Int
        get() = context.resources.getDimensionPixelSize(
            if (frequency == 4) R.dimen.repeat_activity_daygrid_horizontal_margin_monthly else R.dimen.repeat_activity_daygrid_horizontal_margin
        )

    /**
     * Adds or removes a 1-based date without creating duplicates, mirrors the set into the
     * adapter, then updates the activity's repeat data, its day or month list and its repeat text.
     */
    fun setDaySelected(date: Int, isSelected: Boolean) {
        if (isSelected) {
            if (!selectedDates.contains(date)) {
                selectedDates.add(date)
            }
        } else if (selectedDates.contains(date)) {
            selectedDates.remove(date)
        }
        (binding.recyclerView.adapter as DayAdapter?)?.selected?.also {
            it.clear()
            it.addAll(selectedDates)
        }
        val repeatActivity = listener as RepeatActivity
        val repeatData = repeatActivity.getCurrentRepeatData()
        repeatData?.let { data ->
            if (data.repeatOnType == 4) {
                val baseDay = repeatActivity.baseCalendar.get(Calendar.DAY_OF_MONTH)
                val baseMonth = repeatActivity.baseCalendar.get(Calendar.MONTH) + 1
                // Months that cannot hold the base day are left unchanged
                if (((baseDay == 29 || baseDay == 30) && date == 2 && baseMonth != 2) ||
                    (baseDay == 31 && (date == 2 || date == 4 || date == 6 || date == 9 || date == 11))
                ) {
                    return
                }
            }
            if (frequency == 4) {
                data.setRepeatMonthByMonthDay(date, isSelected)
            } else {
                data.setRepeatYearByMonth(date, isSelected)
            }
            // The list returned by the activity is updated in place so it matches the new
            // selection.
            val repeatDays = if (frequency == 4) {
                repeatActivity.monthDays
            } else {
                repeatActivity.yearMonths
            }
            if (isSelected && !repeatDays.contains(date)) {
                repeatDays.add(date)
            } else if (!isSelected && repeatDays.contains(date)) {
                repeatDays.remove(date)
            }
            repeatActivity.updateRepeatText(data)
        }
    }

    /**
     * Runs on each size change, so the decorations added last time are removed first, which keeps
     * spacing from being applied twice.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val activity = context as Activity
        val isInMultiWindowMode = activity.isInMultiWindowMode
        CacheHolder.entries.computeIfAbsent(context.hashCode()) { CacheHolder() }
        val displaySize = Point().apply {
            activity.windowManager.defaultDisplay.getSize(this)
        }
        // Width left for the grid once the screen's horizontal margin is taken from both sides of
        // the display.
        val squareGridSize = displaySize.x - ScreenUtil.computeHorizontalMargin(activity) * 2
        val layoutParams = binding.container.layoutParams as LinearLayout.LayoutParams
        while (binding.recyclerView.itemDecorationCount > 0) {
            binding.recyclerView.removeItemDecorationAt(0)
        }
        // Outside multi-window mode, or when the full-size grid fits, fixed padding margins are
        // used and the decoration spreads the rest. Otherwise the grid is centred with margins of
        // half the leftover width, floored at 0; for example width 600 with 4 columns of 120 gives
        // margins of 60.
        if (!isInMultiWindowMode || squareGridSize >= maxWindowSize) {
            val margin = recyclerViewPaddingHorizontal
            layoutParams.leftMargin = margin
            layoutParams.rightMargin = margin
            binding.recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    spanCount, checkboxSize, squareGridSize - recyclerViewPaddingHorizontal * 2,
                ),
            )
        } else {
            max(((squareGridSize - checkboxSize * spanCount) / 2), 0).also {
                layoutParams.leftMargin = it
                layoutParams.rightMargin = it
                binding.recyclerView.addItemDecoration(
                    GridSpacingDecoration(spanCount, checkboxSize, squareGridSize - it * 2),
                )
            }
        }
        binding.container.layoutParams = layoutParams
        (handler ?: Handler().also { handler = it }).post {
            updateSpanCount(this)
        }
    }

    companion object {
        /**
         * Replaces the layout manager with a new one using the current span count and requests a
         * new layout of the grid view.
         */
        private fun updateSpanCount(dayGridView: DayGridView) {
            dayGridView.let {
                it.binding.recyclerView.layoutManager = GridLayoutManager(it.context, it.spanCount)
                it.requestLayout()
            }
        }
    }
}
