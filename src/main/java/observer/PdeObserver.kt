package observer

import android.content.Context
import app.log2.Logger2
import callback.InitCallback

/**
 * Registered once per process (TryItDataInitializer.isRegistered) as PdeDataInitializer's init
 * callback; it records the result of the PDE initialization.
 */
class PdeObserver(val context: Context) : InitCallback {
    @Volatile
    var initialized: Boolean = false

    override fun onInitResult(success: Boolean) {
        initialized = success
        Logger2.info("[PDE] PdeObserver", "onInitResult: $success")
    }
}
