/*
 * Restart lambda that calls LegacyBackgroundView again with its captured arguments, so that
 * composable can recompose on its own.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composer
import androidx.glance.GlanceModifier
import kotlin.jvm.internal.Lambda

internal class LegacyBackgroundViewDelegate3(val backgroundState: ShapeInfo, val modifier: GlanceModifier, val content: (Composer, Int) -> Unit, val changedFlags: Int, val defaultFlags: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // ORing 1 into changedFlags sets the lowest bit, e.g. 4 becomes 5, before
        // updateChangedFlags runs; defaultFlags is passed unchanged.
        LegacyBackgroundView(backgroundState, modifier, content, composer, androidx.compose.runtime.updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
