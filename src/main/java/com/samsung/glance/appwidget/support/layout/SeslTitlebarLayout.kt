@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.samsung.glance.appwidget.support.layout

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.extractModifier
import androidx.glance.appwidget.AlignmentModifier
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height

import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper
import com.samsung.glance.appwidget.support.utils.SeslSpacingProvider
import com.samsung.glance.appwidget.support.utils.PaddingModifiers
import androidx.glance.LocalGlanceId
import androidx.compose.ui.unit.dp

/**
 * SeslTitleBarLayout for App Widget Layout organism component.
 *
 * @param modifier Modifier applied to the composable
 * @param layoutType layout variant of the titlebar. Default value is [SeslTitleBarLayoutType.Standard]
 * @param contentPadding padding for content at the body part of the layout. See [com.samsung.glance.appwidget.support.utils.SeslSpacingProvider]. Default value is [SeslSingleButtonDefaults.defaultPadding]
 * @param titleBar titlebar content
 * @param content content at the body part of layout
 */
@Composable
fun SeslTitleBarLayout(
    modifier: GlanceModifier = GlanceModifier,
    layoutType: SeslTitleBarLayoutType = SeslTitleBarLayoutType.Standard,
    contentPadding: SeslSpacingProvider = SeslSingleButtonDefaults.defaultPadding,
    titleBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Context and size feed the size helper, which also resolves the content padding.
    val context: Context = LocalContext.current
    val size = LocalSize.current
    val sizeHelper = AppWidgetSizeHelper(context, LocalGlanceId.current)
    // Extended gives the title bar a larger share, 0.327 against 0.273 for every other layout
    // type.
    val titleBarLayoutRatio = when (layoutType) {
        SeslTitleBarLayoutType.Extended -> 0.327f
        else -> 0.273f
    }
    // The title bar height is a fraction of the height of two grid rows, so it scales with the
    // widget size instead of being fixed; for example, 0.273 of a two-row height of 200dp is about
    // 54.6dp.
    val titleBarHeight = sizeHelper.getColumnHeight(2) * titleBarLayoutRatio

    // Alignment modifiers are stripped; only the remaining modifier is applied to the column.
    val (_, localModifier) = modifier.extractModifier<AlignmentModifier>()

    // The column always fills the width, whatever width the caller's modifier sets.
    Column(
        modifier = localModifier.fillMaxWidth(),
    ) {
        // The title bar keeps its computed height, and the body box takes the remaining space
        // through its weight.
        Box(modifier = GlanceModifier.height(titleBarHeight.dp), content = titleBar)
        Box(
            modifier = PaddingModifiers.padding(GlanceModifier
                .defaultWeight()
                , contentPadding, sizeHelper),
            content = content
        )
    }
}
