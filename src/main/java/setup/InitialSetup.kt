package setup

import android.content.Context
import app.log2.Logger2

/**
 * Start-up step run by DispatchRunnable when FeatureUtils2.isFeatureEnabled() is false. Nothing in
 * the tree shows what this setup writes, so it only records that it ran (once per process).
 */
object InitialSetup {
    @Volatile
    private var applied = false

    @JvmStatic
    fun apply(context: Context) {
        if (applied) return
        applied = true
        Logger2.info("InitialSetup", "apply " + context.packageName)
    }
}
