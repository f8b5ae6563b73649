/*
 * Restart lambda that calls BackgroundView again with the state, modifier, content and flags it
 * captured.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composer
import androidx.glance.GlanceModifier
import kotlin.jvm.internal.Lambda

internal class BackgroundViewDelegate5(val backgroundState: ShapeInfo, val modifier: GlanceModifier, val content: (Composer, Int) -> Unit, val changedFlags: Int, val defaultFlags: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The lowest bit is set before updateChangedFlags; e.g. changedFlags 6 becomes 7, and
        // defaultFlags passes through unchanged.
        BackgroundView(backgroundState, modifier, content, composer, androidx.compose.runtime.updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
