/*
 * Fold that pulls PaddingModifier elements out of a chain. The last one wins, and earlier paddings
 * are dropped, not merged.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.layout.PaddingModifier
import kotlin.jvm.internal.Lambda

/**
 * Fold step: the last PaddingModifier becomes first, the others stay in order in the remainder.
 */
object SeslScaffoldImplInlinedExtractModifier4 : Lambda<Pair<PaddingModifier, GlanceModifier>>(2), (Pair<PaddingModifier, GlanceModifier>, GlanceModifier.Element) -> Pair<PaddingModifier, GlanceModifier> {
    override fun invoke(acc: Pair<PaddingModifier, GlanceModifier>, element: GlanceModifier.Element): Pair<PaddingModifier, GlanceModifier> {
        // For example, [pad1, bg, pad2] folds to (pad2, seed.then(bg)), so pad1's values are lost.
        return if (element is PaddingModifier) {
            Pair(element, acc.second)
        } else {
            Pair(acc.first, acc.second.then(element))
        }
    }

}
