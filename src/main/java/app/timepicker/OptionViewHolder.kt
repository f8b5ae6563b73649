/*
 * Row holder for the all-day time list. It binds a CheckedTextView label and a content view. On a
 * tap it moves the adapter's selection, logs the change and schedules accessibility focus on the
 * new row. The adapter hands itself over through clickListener at bind time, so a tap on a row
 * that was never bound does nothing. setChecked keeps the spoken state and role in step with the
 * check mark, and TimePickerViewHolder extends it for the custom-time row.
 */
package app.timepicker

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.CheckedTextView

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.accessibility.RoleAccessibilityDelegate
import app.log2.Logger2
import com.samsung.android.app.reminder.R

open class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view),
    View.OnClickListener {

    @JvmField
    val content: View

    @JvmField
    val label: CheckedTextView

    @JvmField
    var clickListener: ObjectHolder? = null

    init {
        this.label = view.findViewById<CheckedTextView>(R.id.label)
        this.content =
            view.findViewById<View>(R.id.content)
        view.setOnClickListener(this)
    }

    final override fun onClick(view: View) {
        val focusRequester = this.clickListener
        if (focusRequester != null) {
            // The holder's value must be the TimeListAdapter, and any other object makes this cast
            // throw.
            val timeListAdapter = focusRequester.value as TimeListAdapter

            val i: Int = this.bindingAdapterPosition
            // bindingAdapterPosition is -1 while the row has no bound position, so taps during
            // removal or relayout are ignored.
            if (i > -1) {
                val adapter = timeListAdapter
                var position = adapter.selectedIndex
                // Both the old and the new row are rebound so their check marks swap. Example:
                // with selectedIndex 2, tapping row 0 redraws rows 2 and 0 and sets selectedIndex
                // to 0. Tapping the already selected row skips this block.
                if (position != i) {
                    adapter.selectedIndex = i
                    adapter.notifyItemChanged(position)
                    adapter.notifyItemChanged(i)
                    val context = this.itemView.getContext()
                    app.analytics.SamsungAnalyticsHelper.logEventOptional(
                        context,
                        R.string.screen_all_day_settings,
                        R.string.event_all_day_change_value,
                        i.toString() + "",
                        16
                    )

                    position = adapter.selectedIndex
                    val focusPosition = position
                    // The target position is captured now. The runnable is queued for the next
                    // loop pass, the next animation frame and after 50 ms, so focusItem can run up
                    // to three times.
                    val runnable: Runnable = Runnable { TimeListAdapter.focusItem(adapter, focusPosition) }


                    val recyclerView = adapter.recyclerView
                    recyclerView?.removeCallbacks(runnable)
                    recyclerView?.post(runnable)
                    recyclerView?.postOnAnimation(runnable)
                    recyclerView?.postDelayed(runnable, 50L)
                }
                val i2 = timeListAdapter.selectedIndex
                // The keyboard is hidden only when this row is the selection and is a preset row
                // of view type 0, not the picker row. Focus is cleared only when the hide call
                // with flag 2 returns true.
                if (i2 == i && timeListAdapter.getItemViewType(i) == 0) {
                    val recyclerView2 = timeListAdapter.listener
                    if (recyclerView2 != null) {
                        val fragmentActivity = recyclerView2.settings.getActivity()
                        val currentFocus: View? =
                            fragmentActivity?.getCurrentFocus()
                        if (currentFocus != null) {
                            val obj = currentFocus.getContext().getSystemService(
                                "input_method"
                            ) as InputMethodManager
                            if (obj.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2)) {
                                currentFocus.clearFocus()
                            }
                        }
                    }
                }
            }
        }
    }

    open fun setChecked(checked: Boolean) {
        this.label.setChecked(checked)
        // The spoken description is the on/off status string, a comma, then the label text.
        val sb: StringBuilder = StringBuilder().append(
            this.itemView.getResources()
                .getString(if (checked) R.string.talkback_status_on else R.string.talkback_status_off)
        ).append(", ").append(
            this.label.getText()
        )
        this.itemView.setContentDescription(sb)
        // A new delegate is built on every call and announces the row with the switch role string.
        val delegate: RoleAccessibilityDelegate = RoleAccessibilityDelegate()
        delegate.roleDescription = this.itemView.getResources().getString(R.string.role_switch)
        val view = this.itemView
        if (view == null) {
            Logger2.logError("AccessibilityUtils\$Builder", "cannot set accessibility")
        } else {
            ViewCompat.setAccessibilityDelegate(view, delegate)
        }
        if (checked) {
            // The accessibility focus event is sent only when the row becomes
            // checked.
            this.itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }
    }
}
