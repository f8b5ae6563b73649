/*
 * Draws the background under the caller's content. When backgroundModifier is a d_2, its a is
 * passed to x_2.b with a full-size modifier, which also gets keepColorModifier if one is given.
 * The content runs after that in every case. The outer and inner replaceable groups are always
 * started and ended in pairs, so the group structure stays the same whether or not a background is
 * drawn.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composer
import androidx.glance.layout.fillMaxSize
import androidx.glance.appwidget.Q0_2
import androidx.glance.appwidget.w0_2
import androidx.glance.d_2
import androidx.glance.e_2
import androidx.glance.x_2
import kotlin.jvm.internal.Lambda

internal class BackgroundViewBody3(private val backgroundModifier: e_2, private val content: (Composer, Int) -> Unit, private val keepColorModifier: w0_2?) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 11) != 2 || !(composer as Composer).skipping) {
            // This body runs when changed masked with 11 (binary 1011) is not 2, or when the
            // composer cannot skip; e.g. changed 6 masks to 2 and may skip, while changed 3 masks
            // to 3 and always runs.
            val composerImpl = composer as Composer

            composerImpl.startReplaceableGroup(-48934322)
            if (backgroundModifier is d_2) {
                val imageProvider = backgroundModifier.a
                // 1.0f.toString() gives the string "1.0".
                val imageModifier = Q0_2.b(Q0_2.b(androidx.glance.GlanceModifier.fillMaxSize(), -352321536, "true"), -335544320, 1.0f.toString())
                // A null keepColorModifier leaves imageModifier unchanged.
                val modifier = if (keepColorModifier != null) {
                    imageModifier.d(keepColorModifier)
                } else {
                    imageModifier
                }

                composerImpl.startReplaceableGroup(-2053420526)
                x_2.b(imageProvider, null, 1.0f, modifier, 0, null, composerImpl, 56, 32)
                composerImpl.endReplaceableGroup()
            }
            composerImpl.endReplaceableGroup()
            // Content is called outside both groups with changed 0, so it runs whether the d_2
            // branch ran or not.
            content.invoke(composerImpl, 0)
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }
}
