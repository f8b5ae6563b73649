/*
 * Reapplies the stored alert background to the fragment's preview: when the fragment is still
 * added and a preview exists, it updates the background image and then the button colors.
 */
package alertbackground

import app.ui.AlertBackgroundUtils

class PreviewRefreshTask(val owner: AlertBackgroundSettingsFragment) : Runnable {
    override fun run() {
        if(owner.isAdded){
            owner.previewController?.let{ previewLayout ->
                val selectedPosition: Int = AlertBackgroundUtils.getAlertBackground(owner.requireContext())
                previewLayout.backgroundView?.updateBackground(selectedPosition)
                previewLayout.applyBackgroundColor(selectedPosition)
            }
        }
    }
}
