@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.layout.PaddingModifier as q_2
import kotlin.jvm.internal.Lambda

/**
 * Fold step: the last q_2 becomes first, the others stay in order in the remainder.
 */
object SeslScaffoldImplInlinedExtractModifier4 : Lambda<Pair<q_2, GlanceModifier>>(2), (Pair<q_2, GlanceModifier>, GlanceModifier.Element) -> Pair<q_2, GlanceModifier> {
    override fun invoke(acc: Pair<q_2, GlanceModifier>, element: GlanceModifier.Element): Pair<q_2, GlanceModifier> {
        return if (element is q_2) {
            Pair(element, acc.second)
        } else {
            Pair(acc.first, acc.second.then(element))
        }
    }

}
