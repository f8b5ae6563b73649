package app.model

import android.os.Looper

/**
 * Guards the SyncRepository calls that do blocking sync and database work.
 */
object ThreadChecker {
    /**
     * Throws when called on the main thread.
     */
    @JvmStatic
    fun checkWorkerThread() {
        check(Looper.myLooper() != Looper.getMainLooper()) { "This must not be called on the main thread" }
    }
}
