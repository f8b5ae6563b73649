package app.ui

import app.log2.AppLogger
import com.samsung.android.sdk.cover.ScoverManager

/**
 * The power key pressed while the cover is closed stops the alert shown on the cover.
 */
class PowerKeyListener(val owner: CoverController) : ScoverManager.CoverPowerKeyListener() {
    override fun onPowerKeyPress() {
        AppLogger.logInfo("SViewCoverManager", "onPowerKeyPress")
        owner.listener?.onFinish(false)
    }
}
