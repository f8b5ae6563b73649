package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.p_2
import androidx.compose.runtime.y_2
import kotlin.jvm.internal.Lambda

/**
 * Pass-through body: recomposes content unless the composer can skip.
 */
internal class SeslScaffoldImplContent2(private val content: (p_2, Int) -> Unit) : Lambda<Unit>(2), (p_2, Int) -> Unit {
    override fun invoke(composer: p_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 11) != 2 || !(composer as y_2).C()) {
            content.invoke(composer, 0)
        } else {
            (composer as y_2).T()
        }
    }
}
