/*
 * A text watcher that reacts only after an interval field changes, and only while the field is
 * enabled and holds non-blank text. It first updates the holder's count text. It then clamps the
 * typed value to a range of 1 up to the activity's limit for the current repeat type, writes the
 * clamped text back into the tagged field, and stores it in the current repeat data and the
 * adapter's data. Last, it rebuilds the row's spoken description and accessibility delegate, as
 * the adapter does on bind.
 */
package app.repeat.holder

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.text.locale.LocaleTextUtils
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity
import moneta.parcel.ErrorLogger
import kotlin.math.max
import kotlin.math.min

class RepeatTextWatcher(private val holder: RepeatItemViewHolder) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        val valueOf = editable.toString()
        if (holder.binding.editText.isEnabled && !LocaleTextUtils.isBlankText(valueOf)) {
            try {
                // A value that does not parse is only logged; the clamping below still runs and
                // treats it as 1.
                holder.setCountText(valueOf.toInt())
            } catch (e: NumberFormatException) {
                ErrorLogger.log("Failed to parse : ", e.message, "RepeatListItemViewHolder")
            }

            holder.activity?.let { rawActivity ->
                val activity = rawActivity as RepeatActivity
                val index = activity.currentIndex
                // Index 0 yields an empty string, so nothing is written back or stored for that
                // row.
                val formatNumber = if (index.get() >= 1) {
                    val weekDayValue = activity.weekDayValues
                    val weekPositionValue =
                        if (weekDayValue != null) weekDayValue[index.get() - 1] else null

                    // Clamp the typed interval between 1 and the limit for the current repeat type
                    val adjustedValue = max(
                        min(
                            try {
                                valueOf.toInt()
                            } catch (e: NumberFormatException) {
                                1
                            }.toDouble(),
                            weekPositionValue?.toDouble() ?: 1.0
                        ),
                        1.0
                    ).toInt()
                    LocaleTextUtils.formatNumber(adjustedValue)
                } else {
                    ""
                }

                if (!LocaleTextUtils.isBlankText(formatNumber)) {
                    val recyclerView = activity.binding.recyclerView
                    val foundView = recyclerView.findViewWithTag<EditText?>("tag_interval_View" + index.get())
                    // Writing only when the text differs stops the loop: if this watcher is on
                    // that field, setText re-enters with text equal to formatNumber, which writes
                    // nothing. The cursor is then moved to the end.
                    if (foundView != null && valueOf != formatNumber) {
                        foundView.setText(formatNumber)
                        foundView.setSelection(formatNumber.length)
                    }

                    activity.getCurrentRepeatData()?.let { repeatData ->
                        val intValue = try {
                            formatNumber.toInt()
                        } catch (e: NumberFormatException) {
                            1
                        }
                        // Only intervals of at least 1 are stored, in both the current repeat data
                        // and the adapter's copy, before the repeat text is refreshed.
                        if (intValue >= 1) {
                            repeatData.interval = intValue
                            activity.listAdapter?.repeatData?.interval = intValue
                        }
                        activity.updateRepeatText(repeatData)
                    }
                }
            }

            val itemView = holder.itemView
            val context = holder.context
            holder.binding.apply {
                val summaryText = holder.getSummaryText(holder.count)
                val builder = StringBuilder()
                builder.append(if (radio.isChecked) {
                        context.resources.getString(2131954052)
                    } else {
                        context.resources.getString(2131954049)
                    }).append(", ").append(summaryText).append(", ")
                itemView.contentDescription =
                    builder.append(context.resources.getString(util.calendar.R.string.tts_double_tap_cal))
                editText.accessibilityDelegate = ItemAccessibilityDelegate(holder)
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }
}
