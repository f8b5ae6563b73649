/*
 * Relays cover state changes from ScoverManager to the owner's listener, treating a true
 * switchState as opened and false as closed. A null listener skips the notification. The key
 * registration on open happens again on every opening.
 */
package app.ui

import android.view.KeyEvent
import app.log2.AppLogger
import com.samsung.android.sdk.cover.ScoverManager
import com.samsung.android.sdk.cover.ScoverState

class CoverStateListener(val owner: CoverController) : ScoverManager.StateListener() {
    override fun onCoverStateChanged(state: ScoverState) {
        if (state.switchState) {
            AppLogger.logInfo("SViewCoverManager", "SCover opened")

            // Register the power key as a system key event for this activity
            setSystemKeyEvent(owner.context, KeyEvent.KEYCODE_POWER, true)
            owner.listener?.onCoverOpened()
        } else {
            AppLogger.logInfo("SViewCoverManager", "SCover closed")
            owner.listener?.onCoverClosed()
        }
    }
}
