/*
 * Responds to a pick of row 0 (exact time) or any other row (relative time). It logs an analytics
 * event whose screen id depends on all-day mode, then hides the soft keyboard. It moves the check
 * mark from the old row to the new one directly on the views that are laid out. It then posts a
 * NotifyItemChangedTask for the adapter and new position to the main looper, 200 ms later.
 */
package app.reminder.preset

import com.samsung.android.app.reminder.R

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SamsungAnalyticsHelper
import com.samsung.android.app.reminder.ui.detail.preset.add.CreateTimePresetActivity

class RepeatSelectionHandler(val activity: CreateTimePresetActivity) {

    fun onValueSelected(position: Int) {
        val resId = if (activity.isAllDayMode) {
            R.string.create_preset_all_day_time
        } else {
            R.string.create_preset_day_time
        }

        // Position 0 is logged as exact time; every other position is logged as relative time.
        val isAbsolute = position == 0
        val value = if (isAbsolute) {
            R.string.sa_create_preset_exact_time
        } else {
            R.string.sa_create_preset_relative_time
        }
        SamsungAnalyticsHelper.logEventInternal(activity, resId, value, null, null)

        val focusedView = activity.currentFocus
        if (focusedView != null) {
            val imm = focusedView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Focus is cleared only when hideSoftInputFromWindow reports that the keyboard was
            // hidden.
            if (imm.hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)) {
                focusedView.clearFocus()
            }
        }
        val adapter = activity.presetAdapter ?: return
        val oldPosition = adapter.selectedPosition
        // Picking the row that is already selected stops here, after the event has been logged and
        // the keyboard hidden.
        if (oldPosition == position) {
            return
        }
        val recyclerView: RecyclerView? = activity.recyclerView
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so only
        // visible holders get their check box changed.
        val oldHolder = recyclerView?.findViewHolderForAdapterPosition(oldPosition)
        oldHolder?.itemView?.findViewById<CheckedTextView>(R.id.check_box)?.isChecked = false
        val recyclerView2: RecyclerView? = activity.recyclerView
        val newHolder = recyclerView2?.findViewHolderForAdapterPosition(position)
        newHolder?.itemView?.findViewById<CheckedTextView>(R.id.check_box)?.isChecked = true
        Handler(Looper.getMainLooper()).postDelayed(NotifyItemChangedTask(adapter, position), 200L)
    }
}
