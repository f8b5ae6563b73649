package settings

import android.view.View
import androidx.appcompat.widget.SwitchCompat

/**
 * A click anywhere on the sync switch row flips the switch and turns sync on or off to match.
 */
class ContentsTextCallback(
    @JvmField val fragment: SyncSettingFragment,
    @JvmField val switchView: SwitchCompat
) : View.OnClickListener {
    override fun onClick(view: View) {
        switchView.toggle()
        val enabled = switchView.isChecked
        fragment.mPresenter.setSyncEnabled(enabled)
        fragment.updateSwitchBackground(enabled)
        fragment.updateEnabledState(enabled)
        fragment.logSwitchState()
    }
}
