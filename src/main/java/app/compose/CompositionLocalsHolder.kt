package app.compose

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.V0_2
import app.loader.ClassLoaderAnchor

// Reads the saved state registry owner local from compose-ui by reflection, falling back to a local of its own
object CompositionLocalsHolder {
    @JvmField
    val localSavedStateRegistryOwner: V0_2<*> = run {
        // Any failure to load, find or cast the getter yields null, which selects the local
        // fallback.
        runCatching {
            val androidCompositionLocalsClazz = ClassLoaderAnchor::class.java.classLoader!!.loadClass(
                "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt"
            )
            val getLocalSavedStateRegistryOwner = androidCompositionLocalsClazz.getMethod(
                "getLocalSavedStateRegistryOwner"
            )
            // A getter carrying the d_2 annotation is not used
            getLocalSavedStateRegistryOwner.takeIf { it.annotations.none { annotation -> annotation is Deprecated } }?.invoke(null) as? V0_2<*>
        }.getOrNull() ?: ProvidableCompositionLocal(DefaultSavedStateRegistryOwner())
    }
}
