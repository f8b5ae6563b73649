/*
 * Holds font, padding and row-span dp sizes for one app widget at a time, and rebuilds them in
 * refresh when the widget id changes or any map is empty. refresh asks the AppWidgetManager
 * reflectively for per-host size bundles and narrows them to a run that matches the device type.
 * It then takes font, padding and row-span data from the first bundles that carry them. Row spans
 * pass through normalizeRowSpans; when they are absent, fallbackRowSpans derives them from the
 * widget options. The span-1 size then seeds the font and padding fallbacks, scaled by the level
 * tables.
 */
package com.samsung.glance.appwidget.support.utils

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.util.Log
import android.util.SizeF
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.isSpecified
import breakpoint.LandscapeBreakpoint
import breakpoint.PortraitBreakpoint
import com.samsung.glance.appwidget.support.utils.AppWidgetOptionsHelper as BundleUtils
import kotlin.math.roundToInt

internal object AppWidgetSizeCache {

    /** Font sizes per text level. */
    @JvmField
    var fontSizes: Map<SeslFontLevel, Dp> = emptyMap()
    /** Padding sizes per padding level. */
    @JvmField
    var paddingSizes: Map<SeslPaddingLevel, Dp> = emptyMap()
    /** Per rowSpan base cell size in dp. */
    var rowSpanSizes: Map<Int, Dp> = emptyMap()
    /** Display density from the widget options, else the system density. */
    var displayDensity: Float = 0f

    /**
     * Starts at 0, but the empty maps still force the first refresh to run.
     */
    @JvmField
    var lastWidgetId: Int = 0

    fun refresh(widgetId: Int, context: Context) {
        // The cached maps are reused only for the same id and only when all three are filled; an
        // empty map from an earlier pass forces a rebuild.
        if (widgetId == lastWidgetId && fontSizes.isNotEmpty() && paddingSizes.isNotEmpty() && rowSpanSizes.isNotEmpty()) {
            return
        }
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Id 0 skips the lookup and gives an empty bundle list, so every size then comes from the
        // fallbacks.
        val value: List<Bundle> = if (widgetId == 0) {
            emptyList()
        } else {
            try {
                // Hidden platform method, looked up by reflection.
                val method = appWidgetManager.javaClass.declaredMethods.firstOrNull { method ->
                    method.isAccessible = true
                    method.name == "hidden_semGetAppWidgetSizeInfo"
                }
                if (method != null) {
                    method.invoke(appWidgetManager, widgetId) as List<Bundle>
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                Log.e("SeslAppWidgetManager", "getAppWidgetSizeInfo $e")
                emptyList()
            }
        }

        val deviceType = AppWidgetDeviceHelper.getDeviceType(context)

        // Skip bundles until the first one whose host key section matches the device type, then keep the rest.
        val deviceTypeContinuousRun = run {
            var started = false
            ArrayList<Bundle>().apply {
                value.forEach { bundle ->
                    if (!started) {
                        // Bundles without a hostKey read as 0; a bundle whose key parses to null
                        // or to another section never starts the run.
                        val sectionType = seslParseHostKey(bundle.getInt("hostKey", 0))?.second
                        if (sectionType?.value == deviceType) {
                            add(bundle)
                            started = true
                        }
                    } else {
                        add(bundle)
                    }
                }
            }
        }

        // Stop at the first bundle with a host key whose section does not match the device type.
        val tintContinuousRun = ArrayList<Bundle>()
        // Unlike the pass above, bundles with hostKey 0 are kept here, so a run such as [match, 0,
        // match, other, match] keeps only the first three.
        for (bundle in deviceTypeContinuousRun) {
            val hostKey = bundle.getInt("hostKey", 0)
            if (hostKey == 0) {
                tintContinuousRun.add(bundle)
                continue
            }
            val matches = seslParseHostKey(hostKey)?.second?.value == deviceType
            if (!matches) {
                break
            }
            tintContinuousRun.add(bundle)
        }

        // Collect font, padding and row span sizes from the selected bundles.
        val mergedInfo = buildMap<String, Any?> {
            // Only a 20-entry array counts, one value per text level; the first such array among
            // the selected bundles wins.
            put(
                "semFontSizes",
                tintContinuousRun.firstNotNullOfOrNull { bundle ->
                    bundle.getFloatArray("semFontSizes")
                        ?.takeIf { it.size == 20 }
                },
            )

            // The array must hold one entry fewer than there are padding levels, and 0f is
            // appended for the last level: with 5 levels, a 4-entry array becomes 5 values.
            put(
                "semPaddingSizes",
                tintContinuousRun.firstNotNullOfOrNull { bundle ->
                    bundle.getFloatArray("semPaddingSizes")
                        ?.takeIf { it.size == SeslPaddingLevelList.getPaddingLevels().size - 1 }
                        ?.plus(0f)
                },
            )

            val rowSpanInfo = tintContinuousRun.filter { it.containsKey("semAppWidgetRowSpan") }
            val seenRowSpans = hashSetOf<Int>()
            // HashSet.add returns false for a repeat, so only the first bundle for each rowSpan is
            // kept.
            val unit = rowSpanInfo.filter { info -> seenRowSpans.add(info.getInt("semAppWidgetRowSpan")) }
            put(
                "semAppWidgetRowSpan",
                unit.associate { info ->
                    val rowSpan = info.getInt("semAppWidgetRowSpan")
                    // Only the width is kept, and a bundle without appWidgetSizes yields 0 dp; an
                    // empty map is stored as null so the fallback runs.
                    val size = info.getParcelable("appWidgetSizes", SizeF::class.java)?.let { sizeF ->
                        DpSize(Dp(sizeF.width), Dp(sizeF.height))
                    } ?: DpSize.Zero
                    rowSpan to size.width
                }.ifEmpty { null },
            )
        }
        lastWidgetId = widgetId
        // Falls back to the system density when the option is missing or not positive.
        displayDensity = AppWidgetManager.getInstance(context)
            .getAppWidgetOptions(widgetId)
            .getFloat("semDisplayDensity", 0f)
            .takeIf { it > 0f }
            ?: context.resources.displayMetrics.density
        rowSpanSizes = normalizeRowSpans(
            mergedInfo["semAppWidgetRowSpan"] as? Map<Int, Dp>,
        )
            ?: fallbackRowSpans(widgetId, context)
        // Array index 0 maps to level 1, so the 20 entries cover levels 1 through 20.
        fontSizes = (mergedInfo["semFontSizes"] as? FloatArray)?.let { fontScales ->
            fontScales.mapIndexed { index, fontSize ->
                SeslFontLevel(clampTextLevel(index + 1)) to Dp(fontSize)
            }.toMap()
        } ?: SeslFontLevel.levelScales.mapValues { (_, level) ->
            val baseSize = (rowSpanSizes[1] ?: Dp(SeslConstants.defaultSize)).value
            // Without a font array, each scale multiplies the span-1 width and is rounded to two
            // decimals: base 73.3 with scale 0.137 gives 10.0421, times 100 is 1004.21, rounds to
            // 1004, so 10.04 dp.
            Dp((baseSize * level * 100f).roundToInt() / 100f)
        }
        paddingSizes = (mergedInfo["semPaddingSizes"] as? FloatArray)?.let { paddingScales ->
            paddingScales.mapIndexed { index, paddingSize ->
                SeslPaddingLevelList.getPaddingLevels()[index] to Dp(paddingSize)
            }.toMap()
        } ?: SeslPaddingLevel.levelScales.mapValues { (_, level) ->
            val baseSize = (rowSpanSizes[1] ?: Dp(SeslConstants.defaultSize)).value
            // Same two-decimal scaling as the font fallback, against the same base.
            Dp((baseSize * level * 100f).roundToInt() / 100f)
        }
    }

    private fun normalizeRowSpans(
        rawRowSpans: Map<Int, Dp>?,
    ): Map<Int, Dp>? {
        // Returns null for missing, NaN-containing or empty input, which makes refresh use
        // fallbackRowSpans instead.
        if (rawRowSpans == null) {
            return null
        }
        if (rawRowSpans.values.any { it.value.isNaN() }) {
            return null
        }
        if (rawRowSpans.isEmpty()) {
            return null
        }
        val normalized = rawRowSpans.toMutableMap()
        // A missing span 1 is derived from the first key in iteration order: {3: 240dp} gives 1 to
        // 80dp.
        if (normalized[1] == null) {
            val baseRowSpan = normalized.keys.firstOrNull()
            if (baseRowSpan == null || baseRowSpan <= 0) {
                return null
            }
            val baseSize = normalized[baseRowSpan] ?: return null
            normalized[1] = Dp(baseSize.value / baseRowSpan)
        }
        // Span 2 is then twice span 1, so the example above also gains 2 to 160dp.
        if (normalized[2] == null) {
            val rowSpanSize = normalized[1]?.value ?: return null
            normalized[2] = Dp(rowSpanSize * 2)
        }
        return normalized
    }

    private fun fallbackRowSpans(widgetId: Int, context: Context): Map<Int, Dp> {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Id -1 uses the preview helper's min and max cell sizes directly, without reading
        // options.
        if (widgetId == -1) {
            return mapOf(
                1 to Dp(SeslAppWidgetPreviewHelper.minCellSize),
                2 to Dp(SeslAppWidgetPreviewHelper.maxCellSize),
            )
        }

        val info = appWidgetManager.getAppWidgetOptions(widgetId)
        return if (info.containsKey("semAppWidgetRowSpan")) {
            val width = BundleUtils.getDpSize(context, info)
                .takeIf { size -> size.isSpecified }
                ?.width
                ?.value
                ?: SeslAppWidgetPreviewHelper.minCellSize
            val rowSpan = info.getInt("semAppWidgetRowSpan")
            // The gap is a fraction of one span's share of the width: width 300, rowSpan 3, no
            // label and a device type other than 1 give gap 0.42 × 100 = 42. Span 1 is then (300 −
            // 84) / 3 = 72, and span 2 is 144 + 42 = 186.
            val gap = (if (info.getBoolean("hsWidgetLabelEnabled")) {
                if (AppWidgetDeviceHelper.getDeviceType(context) == 1) 0.57f else 0.45f
            } else {
                if (AppWidgetDeviceHelper.getDeviceType(context) == 1) 0.47f else 0.42f
            }) * (width / rowSpan)
            val rowSpanSize = (width - ((rowSpan - 1) * gap)) / rowSpan
            mapOf(
                1 to Dp(rowSpanSize),
                2 to Dp((rowSpanSize * 2) + gap),
            )
        } else {
            // Without a row span, the width is divided by breakpoint ratios chosen by orientation
            // and by the mode that resolveWidgetMode returns.
            val width = BundleUtils.getDpSize(context, info)
                .takeIf { size -> size.isSpecified }
                ?.width
                ?.value
                ?: SeslAppWidgetPreviewHelper.minCellSize
            val orientation = context.resources.configuration.orientation
            val (mainSmall, mainBig, subSmall) = if (orientation == ORIENTATION_PORTRAIT) {
                Triple(
                    PortraitBreakpoint.smallMainWidth / PortraitBreakpoint.baseWidth,
                    PortraitBreakpoint.bigMainWidth / PortraitBreakpoint.baseWidth,
                    6f,
                )
            } else {
                Triple(
                    LandscapeBreakpoint.smallMainWidth / LandscapeBreakpoint.baseWidth,
                    4f,
                    4f,
                )
            }
            // Any mode other than 8, 16, 32 or 64 treats the whole width as span 1 and doubles it
            // for span 2, so width 150 gives 150 and 300.
            val (firstRowSize, secondRowSize) = when (BundleUtils.resolveWidgetMode(context, info)) {
                8, 16 -> width / mainSmall to width

                32 -> width / mainBig to mainSmall / mainBig * width

                64 -> width / subSmall to mainSmall / subSmall * width

                else -> width to width * 2
            }
            mapOf(
                1 to Dp(firstRowSize),
                2 to Dp(secondRowSize),
            )
        }
    }
}
