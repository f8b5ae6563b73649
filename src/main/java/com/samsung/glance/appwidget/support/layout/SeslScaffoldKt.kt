/*
 * Builds the root container of an app widget. SeslScaffold keys the real body on the widget width
 * and a font scale read from the widget options, so a change in either starts a fresh composition
 * group and drops any remembered state below it. SeslScaffoldImpl pulls two modifiers out of the
 * chain, resolves a background, derives a luminance value from it, and keeps label, shape and that
 * value in a remembered ShapeInfo. BackgroundView writes that data onto the modifier and wraps the
 * content in a Box, taking a legacy path on older platforms.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.glance.layout.padding
import androidx.glance.layout.fillMaxSize
import android.os.Build

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceComposable
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.c_2
import androidx.glance.d_2
import androidx.glance.e_2
import androidx.glance.extractModifier
import androidx.glance.findModifier
import androidx.glance.appwidget.LocalAppWidgetOptions
import androidx.glance.appwidget.Q0_2
import androidx.glance.appwidget.w0_2
import androidx.glance.layout.Box
import androidx.glance.layout.q_2
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics

import com.samsung.glance.appwidget.support.utils.SeslAppWidgetShape
import com.samsung.glance.appwidget.support.utils.SeslBuildConfig

/**
 * Writes the label, the luminance value and the corner radii onto the modifier, then draws the
 * content inside a Box with the background placed last in the chain.
 */
@Composable
@GlanceComposable
private fun BackgroundView(
    shapeInfo: ShapeInfo,
    modifier: GlanceModifier = GlanceModifier,
    content: @Composable () -> Unit,
) {
    // Older platforms without host-side shape support use the legacy background
    if (Build.VERSION.SDK_INT < 37 && SeslBuildConfig.getOneUiVersion() < 90000) {
        // On this path no radii or luminance are written; only the label is attached.
        LegacyBackgroundView(shapeInfo, modifier) {
            content()
        }
    } else {
        val context = LocalContext.current
        // Only a result of exactly four entries is written out below; any other count leaves the
        // corners untagged.
        val radii = shapeInfo.shape.getRadii(context).toTypedArray()
        var extraModifier = modifier
        // The background is removed from the chain so it can be appended after the tags; with no
        // background present it is null and nothing is appended.
        val (background, extraModifier2) = extraModifier.extractModifier<e_2>()
        extraModifier = extraModifier2
        // Only when the background is a d_2 are w0_2 entries also removed; otherwise the chain
        // from the previous step is kept as it is.
        val (cornerRadius, extraModifier3) = if (background is d_2) {
            extraModifier2.extractModifiers<w0_2>()
        } else {
            Pair(null, extraModifier2)
        }
        extraModifier = extraModifier3

        // Tag the modifier with the label, the background luminance and, when present, the four corner radii
        extraModifier = Q0_2.b(
            Q0_2.b(extraModifier, -385875968, shapeInfo.label),
            -335544320,
            shapeInfo.densityScale.toString()
        )
        // Each radius is written as its plain float value, so a 24 dp corner becomes the text
        // "24.0".
        if (radii.size == 4) {
            extraModifier = Q0_2.b(
                Q0_2.b(
                    Q0_2.b(
                        Q0_2.b(extraModifier, -318767104, radii[0].value.toString()),
                        -301989888,
                        radii[1].value.toString()
                    ),
                    -285212672,
                    radii[2].value.toString()
                ),
                -268435456,
                radii[3].value.toString()
            )
        }
        // A background of any type other than c_2 is not put back on the Box.
        Box(
            modifier = if (background is c_2) extraModifier.then(background) else extraModifier,
        ) {
            content()
        }
    }
}

/**
 * Fallback that only attaches the label and puts a c_2 background back at the end of the chain.
 */
@Composable
@GlanceComposable
private fun LegacyBackgroundView(
    shapeInfo: ShapeInfo,
    modifier: GlanceModifier = GlanceModifier,
    content: @Composable () -> Unit,
) {
    var extraModifier = modifier
    val (background, extraModifier2) = extraModifier.extractModifier<e_2>()

    extraModifier = Q0_2.b(extraModifier2, -385875968, shapeInfo.label)
    Box(
        modifier = if (background is c_2) extraModifier.then(background) else extraModifier,
    ) {
        content()
    }
}

/**
 * A missing semFontScale reads as 1.0. Because width and font scale are keys, a resize or font
 * change rebuilds the scaffold instead of reusing its state.
 */
@Composable
@GlanceComposable
fun SeslScaffold(
    modifier: GlanceModifier = GlanceModifier,
    label: String? = null,
    shape: SeslAppWidgetShape = SeslAppWidgetShape.Default,
    content: @Composable () -> Unit,
) {
    val width = LocalSize.current.width
    val fontScale = LocalAppWidgetOptions.current.getFloat("semFontScale", 1.0f)
    // Recompose the scaffold from scratch when the widget width or font scale changes
    key(width, fontScale) {
        SeslScaffoldImpl(modifier, label, shape, content)
    }
}

/**
 * The padding taken from the caller is re-applied on the outer box, and the W0.c_2 modifier is
 * moved onto an inner Box around the content.
 */
@Composable
@GlanceComposable
fun SeslScaffoldImpl(
    modifier: GlanceModifier = GlanceModifier,
    label: String? = null,
    shape: SeslAppWidgetShape = SeslAppWidgetShape.Default,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    var extraModifier = modifier
    val (popFlags, extraModifier2) = extraModifier.extractModifier<W0.c_2>()
    extraModifier = extraModifier2
    val (padding, extraModifier3) = extraModifier.extractModifier<q_2>()
    extraModifier = extraModifier3

    // With no padding modifier, all four sides fall back to 0 dp.
    val radia = if (padding != null) {
        arrayOf(padding.b.a, padding.e.a, padding.c.a, padding.f.a)
    } else {
        arrayOf(0.dp, 0.dp, 0.dp, 0.dp)
    }

    // With no background on the chain, a c_2 is built from the q color in LocalColors, so a
    // background is always applied.
    val background = extraModifier.findModifier<e_2>() ?: c_2(androidx.glance.LocalColors.current.q)
    // Luminance runs from 0 for black to 1 for white; a background that is not a c_2 gets 1.
    val densityScale = if (background is c_2) {
        background.a.a(context).luminance()
    } else {
        1f
    }

    // A missing semWidgetSize reads as 0, so isLargeWidget is false in that case.
    val isLargeWidget = LocalAppWidgetOptions.current.getInt("semWidgetSize", 0) == 8
    // A non-default shape is kept only when isLargeWidget is true. For example, a custom shape on
    // a widget whose size option is 0 falls back to Default.
    val shapeInfo = remember(label, shape, isLargeWidget, densityScale) {
        ShapeInfo(label,
            if (shape == SeslAppWidgetShape.Default || isLargeWidget) {
                shape
            } else {
                SeslAppWidgetShape.Default
            },
            densityScale = densityScale)
    }

    // Each side gets one entry of radia: index 0 for start, 2 for top, 1 for end and 3 for bottom.
    // The background is appended after the padding.
    extraModifier = extraModifier.fillMaxSize().padding(start = (radia[0]).dp, top = (radia[2]).dp, end = (radia[1]).dp, bottom = (radia[3]).dp)
        .then(background)
        .then(androidx.glance.appwidget.e_2.a)

    // The content description is set only when a label is given.
    BackgroundView(shapeInfo = shapeInfo, modifier = extraModifier.semantics {
        shapeInfo.label?.let { contentDescription = it }
    }) {
        // Without a W0.c_2 modifier, the inner Box gets an empty modifier.
        Box(modifier = popFlags?.let { GlanceModifier.then(it) } ?: GlanceModifier) {
            content()
        }
    }
}
