/*
 * A RecyclerView adapter for a fixed grid of checkable cells, 31 cells in mode 4 and 12 otherwise,
 * whose checked state comes from the shared selected list of 1-based numbers. onCreateViewHolder
 * inflates a row and wraps its CheckBox in an OptionRowBinding. onBindViewHolder then attaches
 * per-position checked and long-click listeners, sets the checked state and the label. Labels come
 * from formatItemText, which gives month names in mode 5 and locale-aware numbers otherwise.
 */
package app.repeat.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.calendar.binding.OptionRowBinding
import app.keyguard.WeekdayFormatter
import app.text.locale.LocaleUtils
import app.util.logging.LogUtil
import androidx.viewbinding.ViewBindings as ViewBindingFinder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class DayAdapter(
    val mode: Int,
    val listener: DayGridView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Days of a month in mode 4, months of a year otherwise
    val cellCount: Int = if (mode == 4) 31 else 12
    /**
     * Holds 1-based cell numbers (position + 1), not positions. A cell is checked when its number
     * is present, so duplicates have no further effect on binding.
     */
    val selected = ArrayList<Int>()

    override fun getItemCount(): Int = cellCount

    /**
     * Builds a cell label, or its spoken form when isDescription is true; isDescription only
     * changes the result in mode 5.
     */
    fun formatItemText(position: Int, isDescription: Boolean): String {
        if (mode == 5) {
            // Index 3 gives the description pattern and index 1 the visible label, in both pattern
            // tables.
            val patternIndex = if (isDescription) 3 else 1
            val pattern = if (LocaleUtils.isChinese()) {
                WeekdayFormatter.MONTH_PATTERNS[patternIndex]
            } else {
                try {
                    // Checks that the stand-alone month pattern is accepted for the format locale
                    DateTimeFormatter.ofPattern(WeekdayFormatter.STANDALONE_MONTH_PATTERNS[1], Locale.getDefault(Locale.Category.FORMAT))
                    WeekdayFormatter.STANDALONE_MONTH_PATTERNS[patternIndex]
                } catch (e: IllegalArgumentException) {
                    LogUtil.logError("SecDateUtils", "Pattern character 'L' does not supported")
                    WeekdayFormatter.MONTH_PATTERNS[patternIndex]
                }
            }
            // Day 15 exists in every month, so setting the month never has to shift the day. For
            // example, position 1 formats February 15 of the current year.
            return LocalDate.now()
                .withDayOfMonth(15)
                .withMonth(position + 1)
                .format(DateTimeFormatter.ofPattern(pattern))
                .uppercase(Locale.getDefault())
        } else if (LocaleUtils.isArabic() ||
            "fa" == LocaleUtils.getLanguage2() ||
            LocaleUtils.isUrdu() ||
            "my" == LocaleUtils.getLanguage2()
        ) {
            // Formatting through the default locale lets these locales render the number with
            // their own digit symbols. The toString fallback below always yields ASCII digits, so
            // position 0 gives "1".
            return String.format(Locale.getDefault(), "%d", position + 1)
        }
        return (position + 1).toString()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val checkboxHolder = holder as CheckboxViewHolder
        checkboxHolder.binding.checkBox.apply {
            // The checkbox does not handle taps itself; its state changes only through code and
            // the listeners attached here.
            isClickable = false
            // The listener is attached before isChecked is assigned. Any state change made during
            // binding is therefore reported to the new listener for this position, not to one left
            // over from a recycled view.
            setOnCheckedChangeListener(DayCheckedListener(this@DayAdapter, position))
            isChecked = position + 1 in selected
            text = formatItemText(position, false)
            contentDescription = formatItemText(position, true)
            // The tag carries the same 1-based number stored in selected.
            tag = position + 1
            setOnLongClickListener(DayLongClickListener(this@DayAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131559209, parent, false)
        val checkBox = ViewBindingFinder.findChildViewById(view, 2131362421) as CheckBox?
        if (checkBox == null) {
            // A layout without the checkbox fails at creation, with the resource name in the
            // message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362421))
        }
        val layout = view as FrameLayout
        // The root FrameLayout is passed twice, as the binding root and as its layout field.
        val binding = OptionRowBinding(layout, checkBox, layout)
        return CheckboxViewHolder(binding, mode)
    }
}
