/*
 * Legacy background body. When hasShape is true, a full-size Spacer carries an R0_2 built from the
 * shape's resource id. When backgroundModifier is a d_2, its a is passed to x_2.b with the given
 * alpha. The content always comes last. Each conditional sits in its own replaceable group, so the
 * group structure stays stable whichever branches run.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composer
import androidx.glance.layout.fillMaxSize
import androidx.glance.appwidget.Q0_2
import androidx.glance.appwidget.R0_2
import androidx.glance.d_2
import androidx.glance.e_2
import androidx.glance.x_2
import kotlin.jvm.internal.Lambda

internal class LegacyBackgroundViewBody2(val hasShape: Boolean, val backgroundState: ShapeInfo, val backgroundModifier: e_2, val content: (Composer, Int) -> Unit, val alpha: Float) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 11) != 2 || !(composer as Composer).skipping) {
            val composerImpl = composer as Composer

            composerImpl.startReplaceableGroup(652955728)
            val glanceModifier = androidx.glance.GlanceModifier
            // When hasShape is false, no Spacer is emitted, but the surrounding group is still
            // started and ended.
            if (hasShape) {
                val resId = backgroundState.shape.getResId()
                androidx.glance.layout.Spacer(glanceModifier.fillMaxSize().d(R0_2(resId)), composerImpl, 0, 0)
            }
            composerImpl.endReplaceableGroup()

            composerImpl.startReplaceableGroup(652955990)
            if (backgroundModifier is d_2) {
                val imageProvider = backgroundModifier.a
                val imageModifier = glanceModifier.fillMaxSize()
                composerImpl.startReplaceableGroup(-1687028343)
                // alpha goes to x_2.b directly and also onto the modifier through Q0_2.a. The key
                // and value given to Q0_2.b match BackgroundViewBody3. Here the second argument is
                // an empty string where that body passes null.
                x_2.b(imageProvider, "", alpha, Q0_2.b(Q0_2.a(imageModifier, alpha), -352321536, "true"), 0, null, composerImpl, 56, 32)
                composerImpl.endReplaceableGroup()
            }
            composerImpl.endReplaceableGroup()
            // Content follows both groups with changed 0, so it is emitted after any Spacer or
            // x_2.b output.
            content.invoke(composerImpl, 0)
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }
}
