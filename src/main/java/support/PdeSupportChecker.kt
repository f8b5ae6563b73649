package support

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether this device can give the personal data engine's suggestions: the engine's query
 * provider (the one PdeFeature calls) must be installed and enabled.
 */
object PdeSupportChecker {
    private const val PDE_PROVIDER_AUTHORITY = "com.samsung.android.app.deepsky.DeepSkyQuery.provider"

    @JvmStatic
    fun isPdeSupported(context: Context): Boolean {
        return try {
            context.packageManager.resolveContentProvider(PDE_PROVIDER_AUTHORITY, 0) != null
        } catch (e: RuntimeException) {
            // A package manager that cannot answer (e.g. the system is dying) counts as no support.
            false
        }
    }
}
