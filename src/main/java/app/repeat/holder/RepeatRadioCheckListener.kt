package app.repeat.holder

import android.widget.CompoundButton
import com.samsung.android.app.reminder.R
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity

/**
 * Updates the radio button text style and notifies the activity when a repeat option
 * is selected, passing [extraFlag] along with the repeat type.
 */
class RepeatRadioCheckListener(
    private val binder: RepeatOptionBinder,
    private val repeatType: Int,
    private val extraFlag: Boolean
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        // Change text style for accessibility/visual feedback
        compoundButton.setTextAppearance(if (checked) R.style.mc_d_menu_list_item_t1 else R.style.mc_d_menu_list_item_t1_disable)
        // Unchecks only restyle; the newly checked button notifies the activity.
        if (checked) {
            val buttonId: Int = compoundButton.getId()
            // Notify the host activity of the selection
            (binder.listener as RepeatActivity).applyRepeatChanges(
                buttonId,
                repeatType,
                extraFlag
            )
        }
    }
}
