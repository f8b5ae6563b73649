/*
 * Helpers for app widgets. packFlags folds a push type and an availability value into one Int, and
 * getInstalledProviders lists AppWidgetProviderInfo entries through reflection on
 * AppWidgetManager. The provider lookup first tries a hidden per-package method. When that method
 * is missing, fails or returns an empty list, it falls back to a one-argument
 * getInstalledProviders that is not filtered by package. Failures are logged and never thrown, so
 * callers get an empty list at worst.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.util.Log
import bits.FlagUtils

object WidgetProviderUtil {
    /**
     * The shift width is the number of the seven low bits, 0x1 to 0x40, that pass
     * FlagUtils.hasAllFlags against the shared ContentsTextCallback.mask rather than data.first.
     * The third Triple element is ignored. Example: if two bits pass, pushType 3 becomes 3 shl 2 =
     * 12, and availableFlags 1 gives 12 or 1 = 13.
     */
    fun packFlags(data: Triple<ContentsTextCallback, PopOverConfigListener, *>): Int {
        val pushType = data.second.value
        val contentType = ContentsTextCallback.mask

        val attrs = mutableListOf<ContentsTextCallback>()
        if (FlagUtils.hasAllFlags(contentType, 0x1)) attrs.add(ContentsTextCallback(0x1))
        if (FlagUtils.hasAllFlags(contentType, 0x2)) attrs.add(ContentsTextCallback(0x2))
        if (FlagUtils.hasAllFlags(contentType, 0x4)) attrs.add(ContentsTextCallback(0x4))
        if (FlagUtils.hasAllFlags(contentType, 0x8)) attrs.add(ContentsTextCallback(0x8))
        if (FlagUtils.hasAllFlags(contentType, 0x10)) attrs.add(ContentsTextCallback(0x10))
        if (FlagUtils.hasAllFlags(contentType, 0x20)) attrs.add(ContentsTextCallback(0x20))
        if (FlagUtils.hasAllFlags(contentType, 0x40)) attrs.add(ContentsTextCallback(0x40))

        val shiftedFlags = pushType shl attrs.size
        val availableFlags = data.first.value
        val packedFlags = shiftedFlags or availableFlags

        return packedFlags
    }

    fun getInstalledProviders(
        appWidgetManager: AppWidgetManager,
        packageName: String
    ): List<AppWidgetProviderInfo> {
        var providersForPackage = emptyList<AppWidgetProviderInfo>()
        Log.d("GWT:AppWidgetManager", "[,common-1.1.4] installedAllProviders $packageName")

        // firstOrNull marks each method it visits as accessible until the name matches. The
        // returned list is cast unchecked, and any reflection error lands in the catch and leaves
        // the empty list.
        try {
            val container = 8705 // 0x2201
            val methods = appWidgetManager::class.java.declaredMethods
            val method = methods.firstOrNull { m ->
                m.isAccessible = true
                m.name == "hidden_semGetInstalledProvidersForPackage"
            }

            if (method != null) {
                val result = method.invoke(appWidgetManager, container, packageName)
                providersForPackage = result as List<AppWidgetProviderInfo>
            }
        } catch (ex: Exception) {
            Log.e("GWT:AppWidgetManager", "[,common-1.1.4] getInstalledProvidersForPackage $ex")
        }

        // Also reached when the per-package call succeeded but returned nothing. packageName is
        // not passed here, so the result covers the container value only.
        if (providersForPackage.isEmpty()) {
            Log.d("GWT:AppWidgetManager", "[,common-1.1.4] no getInstalledProvidersForPackage method")
            try {
                val container = 8705 // 0x2201
                // Every one-argument getInstalledProviders is invoked, and the last match's result
                // wins. An exception stops the loop but keeps any result already assigned.
                for (method in appWidgetManager::class.java.declaredMethods) {
                    method.isAccessible = true
                    if (method.name == "getInstalledProviders" && method.parameterCount == 1) {
                        val result = method.invoke(appWidgetManager, container)
                        providersForPackage = result as List<AppWidgetProviderInfo>
                    }
                }
            } catch (ex: Exception) {
                Log.e("GWT:AppWidgetManager", "[,common-1.1.4] ex=$ex")
            }
        }
        return providersForPackage
    }
}
