package app.alarm2

import app.log2.AppLogger
import com.samsung.android.sdk.cover.ScoverManager
import com.samsung.android.sdk.cover.ScoverState

/**
 * ScoverManager.StateListener that notifies the alarm presenter when the
 * cover's switch state turns off.
 */
class PopupCoverStateListener(
    val popupView: AlarmPopupView
) : ScoverManager.StateListener() {

    /**
     * Snoozes the alarm whenever the cover switch state becomes false, as the log line calls cover
     * open to close.
     */
    override fun onCoverStateChanged(state: ScoverState) {
        if (!state.switchState) {
            AppLogger.logInfo("AlarmPopupView", "mCoverStateListener cover is open -> close")
            popupView.presenter?.snooze()
        }
    }
}
