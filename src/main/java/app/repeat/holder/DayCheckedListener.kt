/*
 * Relays a grid checkbox toggle to the owning grid as a 1-based day, so position 0 becomes day 1,
 * except that unchecking the only selected day re-checks the box instead.
 */
package app.repeat.holder

import android.widget.CompoundButton

class DayCheckedListener(private val adapter: DayAdapter, private val position: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The last selected day cannot be unchecked
        if (!isChecked && adapter.selected.size == 1 && adapter.selected.contains(position + 1)) {
            button.isChecked = true
            return
        }
        adapter.listener.setDaySelected(position + 1, isChecked)
    }
}
