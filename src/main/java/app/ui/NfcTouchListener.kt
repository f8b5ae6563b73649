package app.ui

import app.log2.AppLogger
import com.samsung.android.sdk.cover.ScoverManager

/**
 * Touches on an NFC LED cover while an alert shows on it: accept completes the alert, reject
 * stops it. Both go to the owner's cover callback.
 */
class NfcTouchListener(val owner: CoverController) : ScoverManager.NfcLedCoverTouchListener() {
    override fun onCoverTouchAccept() {
        AppLogger.logInfo("SViewCoverManager", "onCoverTouchAccept")
        owner.listener?.onFinish(true)
    }

    override fun onCoverTouchReject() {
        AppLogger.logInfo("SViewCoverManager", "onCoverTouchReject")
        owner.listener?.onFinish(false)
    }
}
