package app.share

import app.log2.AppLogger
import com.samsung.android.app.reminder.model.repository.ActionCallback

/**
 * The reminder the share names could not be loaded: nothing is saved, and the share screen is left
 * to its waiting timeout (ShareTimeoutTask) to finish.
 */
class ShareTimeoutCallback(private val uuid: String) : ActionCallback {
    override fun onComplete() {
        AppLogger.logError("SharePresenter", "no reminder to compose the share onto: $uuid")
    }
}
