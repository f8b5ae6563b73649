/*
 * Switches the dialog between its date and time pickers according to the selected tab's tag. It
 * also shows or hides the picker panel's sections and refreshes the time label when the time tab
 * is chosen.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import app.keyguard.ViewVisibility
import com.google.android.material.tabs.TabLayout

class DateTimeTabListener(val owner: DateTimeDialogState) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            // Runs for every non-null tab, including tags other than DATE and TIME, which get only
            // this update.
            owner.updateEditTextMode()
            if (tab.tag == "DATE") {
                ViewVisibility.setVisibleOrGone(owner.datePicker, true)
                ViewVisibility.setVisibleOrGone(owner.timePicker, false)
                val panel = owner.pickerPanel
                if (panel != null) {
                    panel.setSectionsVisible(false)
                }
            } else if (tab.tag == "TIME") {
                ViewVisibility.setVisibleOrGone(owner.datePicker, false)
                ViewVisibility.setVisibleOrGone(owner.timePicker, true)
                val panel = owner.pickerPanel
                if (panel != null) {
                    panel.setSectionsVisible(true)
                }
                // The label is rebuilt from the picker's current hour and minute because the time
                // picker has just become visible.
                owner.updateTimeLabel(owner.timePicker.hour, owner.timePicker.minute)
            }
        }
    }

    /**
     * Unselecting and reselecting a tab deliberately changes nothing.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
