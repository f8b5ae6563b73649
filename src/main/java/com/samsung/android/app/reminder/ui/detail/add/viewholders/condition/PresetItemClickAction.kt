/*
 * Passes a clicked preset index straight to the controller's onItemClicked.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

internal class PresetItemClickAction(private val owner: PresetMenuController) : IndexCallback {
    override fun onClick(position: Int) {
        owner.onItemClicked(position)
    }
}
