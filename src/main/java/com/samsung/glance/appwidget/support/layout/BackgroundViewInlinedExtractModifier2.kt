@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.BackgroundModifier
import kotlin.jvm.internal.Lambda

/**
 * Fold step: the last BackgroundModifier seen wins as first; every other element is appended to the remaining
 * chain in order.
 */
object BackgroundViewInlinedExtractModifier2 : Lambda<Pair<BackgroundModifier, GlanceModifier>>(2), (Pair<BackgroundModifier, GlanceModifier>, GlanceModifier.Element) -> Pair<BackgroundModifier, GlanceModifier> {
    override fun invoke(acc: Pair<BackgroundModifier, GlanceModifier>, element: GlanceModifier.Element): Pair<BackgroundModifier, GlanceModifier> {
        return if (element is BackgroundModifier) {
            Pair(element, acc.second)
        } else {
            Pair(acc.first, acc.second.then(element))
        }
    }

}
