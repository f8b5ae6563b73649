package buildinfo

import android.os.Build

/**
 * Platform version checks.
 */
object BuildVersion {

    /**
     * True from Android 15 (API 35) on, where apps are drawn edge to edge and the window's status
     * bar colour is no longer applied, so callers skip setting it.
     */
    @JvmStatic
    fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
}
