package initializer

import android.content.Context
import app.log2.Logger2

/**
 * Start-up step run once by DispatchRunnable after the PDE set-up. Nothing in the tree shows which
 * components it sets up, so it only guards and records the single initialization.
 */
class ComponentInitializer private constructor() {
    @Volatile
    var initialized = false
        private set

    @Synchronized
    fun initialize(context: Context) {
        if (initialized) return
        initialized = true
        Logger2.debug("ComponentInitializer", "initialize " + context.packageName)
    }

    companion object {
        private val instance = ComponentInitializer()

        @JvmStatic
        fun getInstance(): ComponentInitializer = instance
    }
}
