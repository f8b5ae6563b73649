package app.repeat.holder

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity

/**
 * Reveals/hides the day-checkbox container and notifies the activity when a repeat option
 * is selected.
 */
class RepeatOptionCheckListener(
    private val repeatOnDayCheckBoxesContainer: LinearLayout,
    private val binder: RepeatOptionBinder,
    private val repeatType: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        // Change text style for accessibility/visual feedback
        compoundButton.setTextAppearance(if (checked) R.style.mc_d_menu_list_item_t1 else R.style.mc_d_menu_list_item_t1_disable)
        // The row is hidden when this option is unchecked.
        val visibility = if (checked) View.VISIBLE else View.GONE
        // Show/hide the dependent checkbox row
        repeatOnDayCheckBoxesContainer.setVisibility(visibility)
        // The activity is notified only on check, never on uncheck, with the extra flag false.
        if (checked) {
            (binder.listener as RepeatActivity).applyRepeatChanges(
                compoundButton.getId(),
                repeatType,
                false
            )
        }
    }
}
