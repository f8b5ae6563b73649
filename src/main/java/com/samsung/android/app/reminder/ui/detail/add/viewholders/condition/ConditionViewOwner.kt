/*
 * Shared popup behaviour for condition rows. Implementers supply the popup menu callbacks and the
 * show and select hooks. The default methods wait for the keyboard to close before showing a
 * popup, and build the alert-type popup with its preselected entry.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.view.View
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.KeyboardUtils

interface ConditionViewOwner {

    fun createCallbacks(): ConditionPopupMenu
    fun showPopup(context: Context?, view: View)
    fun onOptionSelected(type: Int, label: String?)

    /**
     * When the soft keyboard is up, the popup is shown 400 ms after the keyboard is hidden;
     * otherwise it is posted with no delay. Either way showPopup runs later from the view's
     * message queue, not inside this call.
     */
    fun showPopupDelayed(context: Context?, view: View, itemView: View) {
        val delayTime = if (KeyboardUtils.isImeVisible(itemView)) {
            400L
        } else {
            0L
        }
        KeyboardUtils.hideKeyboard(itemView, true)
        itemView.postDelayed({ showPopup(context, view) }, delayTime)
    }

    /**
     * Returns null when context is null, although createCallbacks still runs. For example,
     * alertType 17 preselects entry 2, and any type other than 16 or 17 preselects entry 0.
     */
    fun createAlertPopup(context: Context?, alertType: Int, view: View?): AlertPopupWindow? {
        val callbacks = createCallbacks()
        val popup = context?.let {
            val list2 = if (FeatureUtils2.hasTabletResource(it)) {
                it.resources.getStringArray(R.array.alert_pop_windows_tablet).toList()
            } else {
                it.resources.getStringArray(R.array.alert_pop_windows).toList()
            }
            // Position of the alert type in the popup list
            val selectedIndex = when (alertType) {
                16 -> 1
                17 -> 2
                else -> 0
            }
            AlertPopupWindow(it, view, R.array.add_alert_popup_list, list2, selectedIndex, "key_alert_type")
        }
        if (popup != null) {
            popup.listener = callbacks
        }
        return popup
    }
}
