package com.samsung.glance.appwidget.support.layout

import W0.c_2
import androidx.compose.runtime.internal.g_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.y_2
import androidx.glance.layout.d_2
import androidx.glance.layout.u_2
import androidx.glance.t_2
import kotlin.jvm.internal.Lambda

/**
 * Wraps content in a fill-size container, adding the c_2 modifier when one was extracted.
 */
internal class SeslScaffoldImplAction2(private val actionModifier: c_2?, private val content: (p_2, Int) -> Unit) : Lambda<Unit>(2), (p_2, Int) -> Unit {
    override fun invoke(composer: p_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 11) != 2 || !(composer as y_2).C()) {
            val fillModifier = u_2.b(t_2.a)
            val contentModifier = if (actionModifier != null) {
                fillModifier.d(actionModifier)
            } else {
                fillModifier
            }

            // The key 1148714386 must stay stable so the remembered lambda matches across
            // recompositions.
            val composableLambda = g_2.b(composer, 1148714386, SeslScaffoldImplContent2(content))
            d_2.a(contentModifier, null, composableLambda, composer, 0x180, 2)
        } else {
            (composer as y_2).T()
        }
    }
}
