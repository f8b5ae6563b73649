@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.BackgroundModifier as e_2
import kotlin.jvm.internal.Lambda

/**
 * Fold step: the last e_2 becomes first; other elements stay chained in the remainder.
 */
object LegacyBackgroundViewInlinedExtractModifier2 : Lambda<Pair<e_2, GlanceModifier>>(2), (Pair<e_2, GlanceModifier>, GlanceModifier.Element) -> Pair<e_2, GlanceModifier> {
    override fun invoke(acc: Pair<e_2, GlanceModifier>, element: GlanceModifier.Element): Pair<e_2, GlanceModifier> {
        return if (element is e_2) {
            Pair(element, acc.second)
        } else {
            Pair(acc.first, acc.second.then(element))
        }
    }

}
