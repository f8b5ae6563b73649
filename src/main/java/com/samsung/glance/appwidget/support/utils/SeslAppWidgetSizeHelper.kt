package com.samsung.glance.appwidget.support.utils

import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import android.content.Context
import android.util.Log
import androidx.compose.ui.unit.Dp

internal class SeslAppWidgetSizeHelper(private val context: Context, size: GlanceId?) {
    /**
     * A null size falls back to SeslHiddenAction.NO_ACTION, and the cast throws if either value is
     * not a AppWidgetId.
     */
    private val sizeMode: Int = ((size ?: SeslHiddenAction.NO_ACTION) as AppWidgetId).appWidgetId
    /**
     * Each lazy map refreshes the shared cache with this helper's sizeMode before reading, so the
     * value reflects the mode at first access, not at construction.
     */
    private val fontLevelMap: Map<SeslFontLevel, Dp> by lazy {
        AppWidgetSizeCache.refresh(sizeMode, context)
        AppWidgetSizeCache.fontSizes
    }
    private val paddingLevelMap: Map<SeslPaddingLevel, Dp> by lazy {
        AppWidgetSizeCache.refresh(sizeMode, context)
        AppWidgetSizeCache.paddingSizes
    }
    private val gridHeightMap: Map<Int, Dp> by lazy {
        AppWidgetSizeCache.refresh(sizeMode, context)
        AppWidgetSizeCache.rowSpanSizes
    }
    private val density: Float by lazy {
        AppWidgetSizeCache.refresh(sizeMode, context)
        AppWidgetSizeCache.displayDensity
    }

    /**
     * Provides the font size in dp for a given font level.
     *
     * @param fontLevel The font level for which to get the size.
     * @return The font size in dp, or 0 if not found in the map.
     */
    internal fun getFontLevelSize(fontLevel: Int): Float {
        // The level is clamped before lookup, so out-of-range levels map to the nearest known
        // level rather than missing.
        val clampFontLevel = clampTextLevel(fontLevel)
        // A missing entry is logged and yields 0 instead of throwing, so text renders at size 0
        // rather than crashing.
        return (fontLevelMap[SeslFontLevel(clampFontLevel)] ?: run {
            val errorMessage = "the error occurred reading font level map $fontLevel"
            Log.e("GWT:".plus("SeslAppWidgetSizeHelper"), GwtLogPrefix.tag + " " + errorMessage)
            Dp(0f)
        }).value
    }

    /**
     * Provides the column height based on the given row span.
     *
     * @param rowSpan The number of rows this widget spans.
     * @return The height in dp, or 0 if not found in the map.
     */
    internal fun getColumnHeight(rowSpan: Int): Float {
        // Row span is not clamped; any span absent from the cache returns 0 after logging.
        return (gridHeightMap[rowSpan] ?: run {
            val errorMessage = "the error occurred reading column height map $rowSpan"
            Log.e("GWT:".plus("SeslAppWidgetSizeHelper"), GwtLogPrefix.tag + " " + errorMessage)
            Dp(0f)
        }).value
    }

    /**
     * Provides the padding in dp for a given padding level.
     *
     * @param paddingLevel The padding level for which to get the size.
     * @return The padding size in dp, or 0 if not found in the map or if level is 0.
     */
    internal fun getPaddingForLevel(paddingLevel: Int): Float {
        // Level 0 returns 0 without touching paddingLevelMap, so the cache is not refreshed for
        // it.
        if (paddingLevel == SeslPaddingLevel.PADDING_LEVEL_0) {
            return 0.0f
        }
        return (paddingLevelMap[SeslPaddingLevel(paddingLevel)] ?: run {
            val errorMessage =
                "the error occurred reading padding level map ${SeslPaddingLevel(paddingLevel)}"
            Log.e("GWT:".plus("SeslAppWidgetSizeHelper"), GwtLogPrefix.tag + " " + errorMessage)
            Dp(0f)
        }).value
    }
}
