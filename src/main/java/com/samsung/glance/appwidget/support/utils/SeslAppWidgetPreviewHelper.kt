/*
 * Builds preview RemoteViews for a Glance app widget and passes them to AppWidgetManager, choosing
 * one of three paths from the One UI version read once at construction. generateWidgetPreviews
 * creates the receiver and resolves a dp size for each size-class key, from a fixed table, from
 * sizes the system reports per host key, or from grid spans. It then composes previews per color
 * style through seslComposeForPreview, and setWidgetPreviews passes the resulting SparseArray to
 * hidden AppWidgetManager methods found by reflection. Companion fields hold shared state, so
 * generateWidgetPreviews must run before setWidgetPreviews, and currentKey must be set before
 * either.
 */
package com.samsung.glance.appwidget.support.utils

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.SizeF
import android.util.SparseArray
import android.widget.RemoteViews
import com.samsung.glance.appwidget.support.utils.SeslGridDimensions as Dimensions
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.seslComposeForPreview
import hostkey.getBitMask
import kotlin.reflect.KClass

/**
 * Holds no per-call state besides the manager and preview type; the size tables it fills live in
 * the companion, so every instance in the process sees and overwrites the same maps.
 */
class SeslAppWidgetPreviewHelper(private val context: Context) {
    private val appWidgetManager = AppWidgetManager.getInstance(context)
    /**
     * Chosen once per instance: a version of 90000 or more gives HostStyle, 80500 through 89999
     * gives HostKey, and anything lower, such as 80499, gives Template.
     */
    private val previewType: SeslPreviewType =
        SeslBuildConfig.getOneUiVersion().let { version ->
            when {
                version >= 90000 -> SeslPreviewType.HostStyle
                version >= 80500 -> SeslPreviewType.HostKey
                else -> SeslPreviewType.Template
            }
        }

    /**
     * HostStyle uses the fixed table. The other two read the per-host-key table at currentKey, so
     * they return an empty map until generateWidgetPreviews has filled that table and currentKey
     * names one of its keys.
     */
    fun sizesForType(): Map<SizeClassKey, DpSize> {
        return when (previewType) {
            SeslPreviewType.HostStyle -> defaultSizeMap
            SeslPreviewType.HostKey -> previewsByHostKey[currentKey] ?: emptyMap()
            SeslPreviewType.Template -> previewsByHostKey[currentKey] ?: emptyMap()
        }
    }

    suspend fun generateWidgetPreviews(
        kClass: KClass<out GlanceAppWidgetReceiver>,
        portraitSizeSet: Set<SizeClassKey>,
        landscapeSizeSet: Set<SizeClassKey>,
    ): SparseArray<RemoteViews>? {
        // Needs a public no-argument constructor; without one, first throws NoSuchElementException
        // and no preview is built.
        val instance = kClass.java.constructors.first { it.parameters.isEmpty() }.newInstance() as GlanceAppWidgetReceiver
        val locationMapFragment = instance.glanceAppWidget

        Log.i(TAG, "generateWidgetPreviews $previewType".adp)

        return when (previewType) {
            SeslPreviewType.HostStyle -> {
                generateWidgetPreviewsByDefault(
                    locationMapFragment,
                    portraitSizeSet,
                    landscapeSizeSet,
                )
            }

            SeslPreviewType.HostKey -> {
                Log.i(TAG, "makeHostKeyPreviewMaps".adp)
                val sizeInfos: List<Bundle> =
                        try {
                            // isAccessible is set on every declared method scanned, not only the
                            // match. A missing method yields an empty list, and a failed
                            // invocation is logged and also yields an empty list.
                            val javaList = appWidgetManager.javaClass.declaredMethods
                                .firstOrNull { method -> method.apply { isAccessible = true }.name == "hidden_semGetAppWidgetSizeInfos" }
                                ?.let { it.invoke(appWidgetManager) as List<Bundle> } ?: emptyList()
                            javaList
                        } catch (e: Exception) {
                            Log.e("SeslAppWidgetManager", "getAppWidgetSizeInfos $e")
                            emptyList()
                        }

                previewsByHostKey =
                    buildMap<Int, MutableMap<SizeClassKey, DpSize>> {
                        for (sizeInfo in sizeInfos) {
                            // Zero stands for a missing value in both fields, so such bundles are
                            // skipped rather than stored under key 0.
                            val hostKey = sizeInfo.getInt("hostKey", 0)
                            val widgetSize = AppWidgetOptionsHelper.getWidgetSize(sizeInfo)
                            if (hostKey == 0 || widgetSize == 0) continue
                            // A bundle without a SizeF is still recorded, with a zero size.
                            val sizeF = sizeInfo.getParcelable("appWidgetSizes", SizeF::class.java)?.let { DpSize(it.width.dp, it.height.dp) } ?: DpSize.Zero
                            // putIfAbsent keeps the first bundle seen for a given host key and
                            // size class; later duplicates are ignored.
                            getOrPut(hostKey) { mutableMapOf() }
                                .putIfAbsent(SizeClassKey(widgetSize), sizeF)
                        }
                    }
                generateWidgetPreviewsByHostKey(
                    locationMapFragment,
                    portraitSizeSet,
                    landscapeSizeSet,
                )
            }

            SeslPreviewType.Template -> {
                // The set union drops keys present in both sets. The sorted list is stored for
                // setWidgetPreviews and is also passed as both the portrait and the landscape set,
                // so both styles get the same sizes.
                val storedSizeSet = (portraitSizeSet + landscapeSizeSet).sortedWith(SeslKeyComparator())
                templateSizes = storedSizeSet
                val isTablet = SeslBuildConfig.isTablet()
                // getValue below throws for any style other than these two, so
                // SeslColorStyle.values must contain only styles 1 and 2.
                val traySizeOffset = mapOf(
                    SeslColorStyle(1) to if (isTablet) 58 else 60,
                    SeslColorStyle(2) to if (isTablet) 60 else 56,
                )
                previewsByHostKey =
                    buildMap {
                            SeslColorStyle.values.forEach { style ->
                                val deviceHostKey = style.value.getBitMask()
                                put(
                                    deviceHostKey,
                                    buildMap {
                                        for (c in defaultSizeMap.keys) {
                                            // Size class to cell span, width by height, for
                                            // example 8 gives 2 by 2 and 64 gives 4 by 6. Every
                                            // defaultSizeMap key has a case, so the 0 to 0
                                            // fallback is never reached from this loop.
                                            val (javaCellX, javaCellY) =
                                                    when (c.value) {
                                                        1 -> 1 to 1
                                                        2 -> 2 to 1
                                                        4 -> 4 to 1
                                                        8 -> 2 to 2
                                                        16 -> 4 to 2
                                                        32 -> 4 to 4
                                                        64 -> 4 to 6
                                                        else -> 0 to 0
                                                    }

                                            val offset = traySizeOffset.getValue(style)
                                            // The offset grows with the span, so a 4-cell-wide
                                            // phone preview in style 1 passes 60 times 4 = 240.
                                            val columnOffsetWidth = Dimensions.spanSize(javaCellX, 1, 14, offset * javaCellX)
                                            val rowOffsetHeight = Dimensions.spanSize(javaCellY, 1, 13, offset * javaCellY)

                                            put(
                                                c,
                                                DpSize(
                                                    columnOffsetWidth,
                                                    rowOffsetHeight,
                                                ),
                                            )
                                        }
                                    },
                                )
                            }
                        }
                generateWidgetPreviewsByHostKey(
                    locationMapFragment,
                    storedSizeSet,
                    storedSizeSet,
                )
            }
        }
    }

    suspend fun generateWidgetPreviewsByDefault(
        locationMapFragment: GlanceAppWidget,
        portraitSizeSet: Set<SizeClassKey>,
        landscapeSizeSet: Iterable<SizeClassKey>,
    ): SparseArray<RemoteViews>? {
        try {
            // zip pairs the first style with the portrait set and the second with the landscape
            // set. Empty sets are dropped, so a style with no sizes is not composed.
            val sizeMaps = SeslColorStyle.values.zip(
                listOf(
                    portraitSizeSet,
                    landscapeSizeSet,
                ),
            ).filter { (_, sizeSet) ->
                sizeSet.any()
            }.associate { (colorStyle, sizeSet) -> colorStyle.value to buildPreviewSizeSet(sizeSet) }

            // An empty result means there was nothing to compose, while null further down means
            // the compose call itself was missing at runtime.
            if (sizeMaps.isEmpty()) {
                return SparseArray()
            }
            val widgetPreviews = SparseArray<RemoteViews>()
            locationMapFragment
                .seslComposeForPreview(
                    context,
                    sizeMaps,
                ).forEach { (colorStyle, views) ->
                    widgetPreviews.put((if (colorStyle == 2) 2 else 1).getBitMask(), views)
                }

            return widgetPreviews
        } catch (e: NoSuchMethodError) {
            Log.e(TAG, "seslComposeForPreview $e".adp)
            return null
        }
    }

    suspend fun generateWidgetPreviewsByHostKey(
        locationMapFragment: GlanceAppWidget,
        portraitSizeSet: Collection<SizeClassKey>,
        landscapeSizeSet: Iterable<SizeClassKey>,
    ): SparseArray<RemoteViews>? {
        try {
            // Unlike the default path, this keeps SeslColorStyle objects as keys so the style
            // derived below can look up its set directly.
            val sizeMaps = SeslColorStyle.values.zip(
                listOf(
                    portraitSizeSet,
                    landscapeSizeSet,
                ),
            ).filter { (_, sizeSet) ->
                sizeSet.any()
            }.toMap()

            if (sizeMaps.isEmpty()) {
                return SparseArray()
            }

            val widgetPreviews =
                SparseArray<RemoteViews>()
            // hostKey only selects the text size level. The color style, the sizes from
            // sizesForType and the result key all come from the shared currentKey.
            previewsByHostKey.keys.forEach { hostKey ->

                SeslTextSizeUpdater.applyLevel(hostKey)
                // A key with a single set bit carries the color style in the lowest bit of that bit's index.
                val colorStyle =
                    currentKey.takeIf { it.countOneBits() == 1 }?.countTrailingZeroBits()?.takeIf { it >= 0 }?.let {
                        SeslColorStyle(1 shl (it % 2))
                    } ?: return@forEach
                val sizeSet = sizeMaps[colorStyle] ?: return@forEach

                val sizeMap = buildPreviewSizeSet(sizeSet)
                val map =
                    locationMapFragment
                        .seslComposeForPreview(
                            context,
                            mapOf(colorStyle.value to sizeMap),
                        )
                // Stores the composed view for this style under currentKey; a style missing from
                // the compose result stores null.
                widgetPreviews.put(currentKey, map[colorStyle.value])
            }

            return widgetPreviews
        } catch (e: NoSuchMethodError) {
            Log.e(TAG, "seslComposeForPreview $e".adp)
            return null
        }
    }

    fun buildPreviewSizeSet(sizeSet: Iterable<SizeClassKey>): SizeMode.Responsive {
        val sizeMap = sizesForType()
        // Sizes are looked up through a freshly built key with the same value. Keys absent from
        // the current size table are dropped, and toSet merges keys that map to the same DpSize.
        val keys =
            sizeSet.mapNotNull { sizeClassKey ->
                sizeMap[SizeClassKey(sizeClassKey.value)]
            }.toSet()

        return SizeMode.Responsive(keys)
    }

    fun setWidgetPreviews(
        kClass: KClass<out GlanceAppWidgetReceiver>,
        widgetPreviews: SparseArray<RemoteViews>,
    ): Boolean {
        // An empty array is rejected before any reflective call, which is how previews that
        // composed to nothing are kept from reaching the manager.
        if (widgetPreviews.size() == 0) {
            Log.e(TAG, "empty widget previews".adp)
            return false
        }
        Log.i(TAG, "setWidgetPreviews $previewType".adp)
        val poke = kClass.java
        val provider = ComponentName(context, poke)

        return when (previewType) {
            SeslPreviewType.HostStyle, SeslPreviewType.HostKey -> {
                // Any failure, including a missing method (from first) or a non-Boolean return, is
                // turned into false; the printed stack trace is the only trace of it.
                runCatching {
                    (appWidgetManager.javaClass.declaredMethods.first { method -> method.apply { isAccessible = true }.name == "hidden_semSetWidgetPreviewForHost" }.invoke(appWidgetManager, provider, widgetPreviews) as? Boolean) ?: false
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull() ?: false
            }
            SeslPreviewType.Template -> {
                // The template sizes are OR-ed into one mask, so keys 1, 8 and 16 give 25.
                val widgetSizes = templateSizes.fold(0) { acc, sizeClassKey -> acc.or(sizeClassKey.value) }
                val outWidgetPreviewsList = ArrayList<RemoteViews>();

                SeslColorStyle.values.forEach { colorStyle ->
                    val deviceHostKey = colorStyle.value.getBitMask()

                    // A preview must exist under every style's bitmask; a missing one throws here,
                    // outside runCatching, and the exception leaves setWidgetPreviews.
                    val previewViews = widgetPreviews.get(deviceHostKey)!!
                    val widgetPreviewsPerState = ArrayList<RemoteViews>();

                    // Views are collected style by style, each in templateSizes order, so two
                    // styles and three sizes give six entries, first all of style one, then all of
                    // style two. A size with no stored dimension is passed as null.
                    templateSizes.forEach { sizeClassKey ->
                        widgetPreviewsPerState.add(
                            previewViews.getRemoteViewsToApply(
                                    context,
                                    previewsByHostKey[deviceHostKey]?.get(sizeClassKey)?.let { SizeF(it.width.value, it.height.value) },
                                ),
                        )
                    }
                    outWidgetPreviewsList.addAll(widgetPreviewsPerState)
                }

                // Success only means the invocation did not throw; any value the hidden method
                // returns is ignored.
                runCatching {
                    appWidgetManager.javaClass.declaredMethods.first { method -> method.apply { isAccessible = true }.name == "hidden_semSetTemplateWidgetPreview" }.invoke(appWidgetManager, provider, widgetSizes, 3, outWidgetPreviewsList.toTypedArray<RemoteViews>())
                }.onFailure {
                    it.printStackTrace()
                }.isSuccess
            }
        }
    }

    private fun RemoteViews.getRemoteViewsToApply(
        context: Context,
        sizeF: SizeF?,
    ): RemoteViews {
        // Only methods declared on the runtime class of this RemoteViews are searched. If the
        // lookup or the call fails, the error is logged and the unchanged receiver is returned, so
        // the template list keeps one entry per size.
        val remoteViews =
            runCatching {
                javaClass.declaredMethods.first { method -> method.name == "getRemoteViewsToApply" && method.parameterCount == 2 && method.parameterTypes[0] == Context::class.java && method.parameterTypes[1] == SizeF::class.java }
                    .apply { isAccessible = true }
                    .invoke(this, context, sizeF) as RemoteViews
            }.onFailure {
                Log.e("SeslAppWidgetManager", "getRemoteViewsToApply $it")
            }.getOrNull()
        return remoteViews ?: this
    }

    companion object {
        private const val TAG = "GWT:SeslAppWidgetPreviewHelper"

        /**
         * The fixed dp size for each of the seven size-class keys, used as-is by HostStyle and as
         * the list of keys that Template computes sizes for.
         */
        @JvmField internal val defaultSizeMap =
            mapOf(
                SizeClassKey(1) to
                    DpSize(
                        52F.dp,
                        52F.dp,
                    ),
                SizeClassKey(2) to
                    DpSize(
                        125F.dp,
                        52F.dp,
                    ),
                SizeClassKey(4) to
                    DpSize(
                        270F.dp,
                        52F.dp,
                    ),
                SizeClassKey(8) to
                    DpSize(
                        125F.dp,
                        130F.dp,
                    ),
                SizeClassKey(16) to
                    DpSize(
                        270F.dp,
                        130F.dp,
                    ),
                SizeClassKey(32) to
                    DpSize(
                        270F.dp,
                        280F.dp,
                    ),
                SizeClassKey(64) to
                    DpSize(
                        270F.dp,
                        430F.dp,
                    ),
            )
        /**
         * 52 matches the one-row height in defaultSizeMap and 130 the two-row height.
         */
        @JvmField internal var minCellSize = 52f
        @JvmField internal var maxCellSize = 130f
        /**
         * Defaults to 0, which makes sizesForType empty in HostKey and Template and makes the
         * host-key loop skip every entry, so a caller must set it first.
         */
        @JvmField var currentKey: Int = 0
        /**
         * Empty until generateWidgetPreviews runs in HostKey or Template, which replaces the whole
         * map each time.
         */
        @JvmField internal var previewsByHostKey = mapOf<Int, Map<SizeClassKey, DpSize>>()
        /**
         * Written only by the Template branch of generateWidgetPreviews and read by the Template
         * branch of setWidgetPreviews, so that call must come first.
         */
        private var templateSizes = listOf<SizeClassKey>()

        /**
         * Prefixes every log message with the shared GwtLogPrefix tag.
         */
        private val String.adp: String
            get() = "${GwtLogPrefix.tag} $this"
    }
}
