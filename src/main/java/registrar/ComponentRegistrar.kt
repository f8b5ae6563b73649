package registrar

import android.content.Context
import app.log2.Logger2

/**
 * Start-up step run once by DispatchRunnable after the PDE set-up. Nothing in the tree shows which
 * components it sets up, so it only guards and records the single initialization.
 */
class ComponentRegistrar private constructor() {
    @Volatile
    var initialized = false
        private set

    @Synchronized
    fun initialize(context: Context) {
        if (initialized) return
        initialized = true
        Logger2.debug("ComponentRegistrar", "initialize " + context.packageName)
    }

    companion object {
        private val instance = ComponentRegistrar()

        @JvmStatic
        fun getInstance(): ComponentRegistrar = instance
    }
}
