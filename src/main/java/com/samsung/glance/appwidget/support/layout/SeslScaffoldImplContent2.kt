/*
 * Box content wrapper for SeslScaffoldImplAction2. It runs content with changed 0 unless the
 * changed mask is 2 and the composer is skipping.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class SeslScaffoldImplContent2(private val content: (Composer, Int) -> Unit) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 11) != 2 || !(composer as Composer).skipping) {
            content.invoke(composer, 0)
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }
}
