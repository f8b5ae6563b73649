/*
 * A RecyclerView adapter for the list of repeat types, one row per Bundle in bundles. Each Bundle
 * is read through "key_type" and "key_label". The row at selectedPosition shows a checked radio
 * and an editable interval field, except row 0, which has no field and shows its label. For that
 * row, an options panel is filled by a binder chosen from the type: 3 for weeks, and 4 or 5 for
 * months or years outside lunar mode. Rows whose type is in disabledTypes are shown disabled, and
 * every bind rebuilds the row's spoken description and accessibility delegate.
 */
package app.repeat.holder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.binding.RepeatListItemBinding
import app.keyguard.ViewVisibility
import app.text.locale.LocaleTextUtils
import androidx.viewbinding.ViewBindings as ViewBindingFinder
import com.samsung.android.libcalendar.picker.repeat.core.model.RepeatData
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatListEditText
import com.samsung.android.libcalendar.picker.repeat.view.viewholder.RepeatListViewHolderLinearLayout
import java.util.Calendar
import java.util.Locale
import app.annotations2.ActivityHelper

class RepeatListAdapter(
    var repeatData: RepeatData,
    val baseDate: Calendar,
    val listener: RepeatActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val activity: RepeatActivity = listener
    /**
     * -1 selects no row, so every row then binds as unselected with a hidden options panel.
     */
    var selectedPosition: Int = -1
    val bundles = ArrayList<Bundle>()
    /**
     * Repeat types whose rows bind with disabled title, subtitle and item layout; membership is
     * tested with contains.
     */
    val disabledTypes = ArrayList<Int>()

    override fun getItemCount(): Int = this.bundles.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as RepeatItemViewHolder
        val binding = holder.binding
        // The shown interval defaults to 1. Only the selected row after row 0 uses
        // repeatData.interval, and only when it is positive. For example, selected row 2 with
        // interval 3 shows 3; with interval 0, or on an unselected row, it shows 1.
        var interval = 1
        val isSelected = i == this.selectedPosition
        if (isSelected && i > 0) {
            val repeatInterval = repeatData.interval
            if (repeatInterval > 0) {
                interval = repeatInterval
            }
        }

        // The holder's count is its position, used for the field tag, its visibility and the
        // summary text.
        holder.count = i
        holder.repeatType = this.bundles[i].getInt("key_type")
        val isTypeEnabled = !this.disabledTypes.contains(this.bundles[i].getInt("key_type"))
        // Editing is allowed only on the selected row that has an interval field.
        val canEdit = isSelected && holder.count > 0

        with(binding) {
            subtitleView.isEnabled = isTypeEnabled
            titleView.isEnabled = isTypeEnabled
            radio.isChecked = isSelected
            // The position-based tag, such as "tag_interval_View2", is how RepeatTextWatcher finds
            // this field through findViewWithTag.
            editText.tag = "tag_interval_View" + holder.count
            editText.visibility = if (holder.count > 0) View.VISIBLE else View.GONE
            editText.isEnabled = canEdit
            // The text is replaced only when blank or different from the locale-formatted
            // interval. Leaving equal text alone keeps the cursor where it is and avoids notifying
            // the field's text watchers again.
            editText.text?.let { currentText ->
                if (LocaleTextUtils.isBlankText(currentText.toString()) ||
                    String.format(Locale.getDefault(Locale.Category.FORMAT), "%d", interval) != currentText.toString()
                ) {
                    editText.setText(String.format(Locale.getDefault(Locale.Category.FORMAT), "%d", interval))
                }
            }
            editText.importantForAccessibility = if (canEdit) {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            // With the keyboard showing, selecting all lets the next keystroke replace the whole
            // value.
            if (isSelected && ActivityHelper.isImeVisible(subtitleView)) {
                editText.selectAll()
            }

            itemLayout.isEnabled = isTypeEnabled
            itemLayout.setTouchable(canEdit)

            val bundle = bundles[i]
            // Row 0 shows its bundle label and an empty title; the other rows show a count text
            // built from the interval.
            if (holder.count == 0) {
                subtitleView.text = bundle.getString("key_label")
                titleView.text = ""
            } else {
                holder.setCountText(interval)
            }
        }

        val itemView = holder.itemView
        val context = holder.context
        val summaryText = holder.getSummaryText(holder.count)
        val builder = StringBuilder()
        // The spoken row description joins one of two strings chosen by the radio state, the
        // summary text and the double-tap hint, separated by ", ".
        val stateText = if (binding.radio.isChecked) {
            context.resources.getString(2131954052)
        } else {
            context.resources.getString(2131954049)
        }
        builder.append(stateText).append(", ").append(summaryText).append(", ")
        itemView.contentDescription =
            builder.append(context.resources.getString(util.calendar.R.string.tts_double_tap_cal))

        binding.editText.accessibilityDelegate = ItemAccessibilityDelegate(holder)
        // The divider is hidden only on the last row.
        ViewVisibility.setVisibleOrGone(binding.divider, i != bundles.size - 1)

        // Unselected rows always hide the options panel. The selected row either has options shown
        // by a binder keyed by the type, or has its callback cleared and the panel emptied.
        when {
            i != selectedPosition -> {
                binding.container.visibility = View.GONE
            }
            else -> {
                when (bundles[i].getInt("key_type")) {
                    5 -> {
                        if (!repeatData.isLunarMode) {
                            holder.showOptions("repeatOnYears", RepeatYearsViewBinder(listener), repeatData, baseDate)
                        } else {
                            holder.callback = null
                            binding.container.removeAllViews()
                        }
                    }
                    4 -> {
                        if (!repeatData.isLunarMode) {
                            holder.showOptions("repeatOnMonths", MonthlyOptionBinder(listener), repeatData, baseDate)
                        } else {
                            holder.callback = null
                            binding.container.removeAllViews()
                        }
                    }
                    3 -> {
                        holder.showOptions("repeatOnWeeks", RepeatWeeksViewBinder(listener), repeatData, baseDate)
                    }
                    else -> {
                        holder.callback = null
                        binding.container.removeAllViews()
                    }
                }
                // The panel is visible only when a callback is set after the branch above, so each
                // branch that clears it ends hidden.
                binding.container.visibility = (
                    if (i == selectedPosition && holder.callback != null) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131559554, parent, false)
        // Id of the child view looked up last, reported when it is missing
        var missingId = 2131362377
        val itemLayout = ViewBindingFinder.findChildViewById(view, 2131362377) as RepeatListViewHolderLinearLayout?
        if (itemLayout != null) {
            missingId = 2131362475
            val divider = ViewBindingFinder.findChildViewById(view, 2131362475) as View?
            if (divider != null) {
                missingId = 2131363246
                val titleView = ViewBindingFinder.findChildViewById(view, 2131363246) as TextView?
                if (titleView != null) {
                    missingId = 2131363247
                    val subtitleView = ViewBindingFinder.findChildViewById(view, 2131363247) as TextView?
                    if (subtitleView != null) {
                        missingId = 2131363248
                        val editText = ViewBindingFinder.findChildViewById(view, 2131363248) as RepeatListEditText?
                        if (editText != null) {
                            missingId = 2131363784
                            val radio = ViewBindingFinder.findChildViewById(view, 2131363784) as RadioButton?
                            if (radio != null) {
                                missingId = 2131363861
                                val calendarInnerLayout =
                                    ViewBindingFinder.findChildViewById(view, 2131363861) as RelativeLayout?
                                if (calendarInnerLayout != null) {
                                    // The root view must be a LinearLayout for this cast to
                                    // succeed.
                                    val binding = RepeatListItemBinding(
                                        view as LinearLayout, itemLayout, divider, titleView, subtitleView,
                                        editText, radio, calendarInnerLayout
                                    )
                                    return RepeatItemViewHolder(binding, activity)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
