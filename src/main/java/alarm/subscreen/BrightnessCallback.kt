/*
 * Handles cover callbacks for a BaseSubScreenFragment. Closing or opening the cover finishes the
 * host activity, and opening first closes the alarm when shouldCloseAlarm is set. onFinish routes
 * a stopped result to onAlertCompleted and any other result to onAlertStopped.
 */
package alarm.subscreen

import app.ui.CoverCallback as CoverAppBrightnessCallback
import app.log2.Logger2

class BrightnessCallback(
    private val act: BaseSubScreenFragment
) :
    CoverAppBrightnessCallback {
    override fun onCoverClosed() {
        Logger2.logInfo(
            "BaseSubScreenFragment",
            "mSViewCoverActionListener onCoverClosed"
        )
        act.activity?.finish()
    }

    override fun onCoverOpened() {
        Logger2.logInfo(
            "BaseSubScreenFragment",
            "mSViewCoverActionListener onCoverOpened"
        )
        if (act.shouldCloseAlarm) {
            act.closeAlarm()
        }
        act.activity?.finish()

    }

    override fun onFinish(isStopped: Boolean) {
        Logger2.logInfo(
            "BaseSubScreenFragment",
            "mSViewCoverActionListener onFinish - $isStopped"
        )
        if (isStopped) {
            act.onAlertCompleted()
            return
        }
        act.onAlertStopped()

    }
}
