/*
 * Handles the positive dialog button by flipping the Wi-Fi-only preference, setting presenter
 * Wi-Fi-only to false and calling onSwitchToggled; any other button does nothing.
 */
package settings

import android.content.DialogInterface

class SyncToggleDialogListener(@JvmField val owner: SyncSettingFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val button = DialogInterface.BUTTON_POSITIVE

        if (which != button) {
            return
        }
        // The !! throws if bindPreferences found no Wi-Fi-only entry.
        owner.wifiOnlyPreference!!.setChecked(!owner.wifiOnlyPreference!!.isChecked)
        owner.mPresenter.setWifiOnly(false)
        owner.onSwitchToggled()
    }


}
