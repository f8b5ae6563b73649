package update

import app.reminder.about.AboutFragmentHolder
import java.lang.ref.WeakReference

/**
 * Process-wide holder of the latest store version label and of the About screen waiting for it.
 * The screen is held weakly so a closed screen is not kept alive; the label stays null until a
 * store check has set it.
 */
class UpdateInfoManager private constructor() {
    @JvmField var callbackRef: WeakReference<AboutFragmentHolder>? = null
    @JvmField var latestVersion: String? = null

    companion object {
        private val instance = UpdateInfoManager()

        @JvmStatic
        fun getInstance(): UpdateInfoManager = instance
    }
}
