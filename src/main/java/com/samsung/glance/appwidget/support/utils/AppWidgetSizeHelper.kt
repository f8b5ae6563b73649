package com.samsung.glance.appwidget.support.utils

import android.content.Context
import androidx.glance.GlanceId

/**
 * Sizes of one widget (font levels, grid row heights, padding levels, in dp) under the name most of
 * the widget code (Kotlin and Java) uses: a public front for the module-internal
 * SeslAppWidgetSizeHelper, which does the lookups. A null id falls back to the helper's default.
 */
class AppWidgetSizeHelper(context: Context, size: GlanceId?) {
    private val helper = SeslAppWidgetSizeHelper(context, size)

    fun getFontLevelSize(fontLevel: Int): Float = helper.getFontLevelSize(fontLevel)

    fun getColumnHeight(rowSpan: Int): Float = helper.getColumnHeight(rowSpan)

    fun getPaddingForLevel(paddingLevel: Int): Float = helper.getPaddingForLevel(paddingLevel)
}
