/*
 * Restart lambda that runs SeslScaffold again with the captured modifier, label, shape and content
 * through runComposable.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.glance.GlanceModifier
import com.samsung.glance.appwidget.support.utils.SeslAppWidgetShape
import com.samsung.glance.appwidget.support.utils.runComposable
import kotlin.jvm.internal.Lambda

internal class SeslScaffoldDelegate1(val modifier: GlanceModifier, val label: String, val shape: SeslAppWidgetShape, val content: (Composer, Int) -> Unit, val changedFlags: Int, val defaultFlags: Int) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // changedFlags has its lowest bit set; content is wrapped so it is called with
        // currentComposer and changed 0 instead of the outer composer and flags.
        composer.runComposable(changedFlags or 1) { SeslScaffold(modifier, label, shape) { content(currentComposer, 0) } }
    }
}
