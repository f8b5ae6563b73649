/*
 * Restart lambda that runs SeslScaffoldImpl again with its captured modifier, label, shape and
 * content.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.glance.GlanceModifier
import com.samsung.glance.appwidget.support.utils.SeslAppWidgetShape
import com.samsung.glance.appwidget.support.utils.runComposable
import kotlin.jvm.internal.Lambda

internal class SeslScaffoldImplDelegate3(private val modifier: GlanceModifier, private val label: String, private val shape: SeslAppWidgetShape, private val content: (Composer, Int) -> Unit, private val changeFlags: Int, private val defaultFlags: Int)
    : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // changeFlags is ORed with 1, e.g. 2 becomes 3, and content is called through
        // currentComposer with changed 0.
        composer.runComposable(changeFlags or 1) { SeslScaffoldImpl(modifier, label, shape) { content(currentComposer, 0) } }
    }
}
