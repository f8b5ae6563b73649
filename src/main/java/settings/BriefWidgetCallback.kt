package settings

/**
 * A sync refused for GDPR reasons: the account may not sync, so the screen shows sync as off
 * (switch, background and the dependent rows) instead of a status line.
 */
class BriefWidgetCallback(@JvmField val fragment: SyncSettingFragment) : Runnable {
    override fun run() {
        if (!fragment.isAdded) {
            return
        }
        fragment.switchView?.isChecked = false
        fragment.updateSwitchBackground(false)
        fragment.updateEnabledState(false)
    }
}
