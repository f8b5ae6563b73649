package app.util.logging

import android.os.Build
import android.util.Log

/**
 * All three methods do nothing on builds where Build.TYPE is "user".
 */
object LogUtil {
    /**
     * Read once when the object is first used, since the build type does not change while the
     * process runs.
     */
    @JvmField val IS_USER_BUILD = "user" == Build.TYPE

    /** Debug logging is on for every build that is not a user build. */
    @JvmField val DEBUG = !IS_USER_BUILD

    @JvmStatic fun logInfo(tag: String?, msg: String) {
        if (IS_USER_BUILD) return
        Log.i(tag, msg)
    }

    @JvmStatic fun logError(tag: String?, msg: String) {
        if (IS_USER_BUILD) return
        Log.e(tag, msg)
    }

    @JvmStatic fun logDebug(tag: String?, msg: String) {
        if (IS_USER_BUILD) return
        Log.d(tag, msg)
    }
}
