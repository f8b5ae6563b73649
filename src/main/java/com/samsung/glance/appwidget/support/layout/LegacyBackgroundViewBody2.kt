package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.p_2
import androidx.compose.runtime.y_2
import androidx.glance.appwidget.Q0_2
import androidx.glance.appwidget.R0_2
import androidx.glance.d_2
import androidx.glance.e_2
import androidx.glance.layout.u_2
import androidx.glance.layout.v_2
import androidx.glance.t_2
import androidx.glance.x_2
import kotlin.jvm.internal.Lambda

/**
 * Legacy layering: optional shape drawable, then background image with alpha, then content on top.
 */
internal class LegacyBackgroundViewBody2(val hasShape: Boolean, val backgroundState: ShapeInfo, val backgroundModifier: e_2, val content: (p_2, Int) -> Unit, val alpha: Float) : Lambda<Unit>(2), (p_2, Int) -> Unit {
    override fun invoke(composer: p_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 11) != 2 || !(composer as y_2).C()) {
            val composerImpl = composer as y_2

            composerImpl.b0(652955728)
            val glanceModifier = t_2.a
            // The shape layer is only emitted when hasShape is true; its group is still opened and
            // closed.
            if (hasShape) {
                val resId = backgroundState.shape.getResId()
                v_2.a(u_2.b(glanceModifier).d(R0_2(resId)), composerImpl, 0, 0)
            }
            composerImpl.r(false)

            // Separate group from the shape group so toggling one branch does not shift the
            // other's slots.
            composerImpl.b0(652955990)
            if (backgroundModifier is d_2) {
                val imageProvider = backgroundModifier.a
                val imageModifier = u_2.b(glanceModifier)
                composerImpl.b0(-1687028343)
                // Alpha is applied both to the image call and to the modifier, and the image gets
                // an empty content description.
                x_2.b(imageProvider, "", alpha, Q0_2.b(Q0_2.a(imageModifier, alpha), -352321536, "true"), 0, null, composerImpl, 56, 32)
                composerImpl.r(false)
            }
            composerImpl.r(false)
            content.invoke(composerImpl, 0)
        } else {
            (composer as y_2).T()
        }
    }
}
