/*
 * Fold over a modifier chain. When several BackgroundModifier elements appear, only the last one
 * survives in first, and none of them enters the remainder.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.BackgroundModifier
import kotlin.jvm.internal.Lambda

/**
 * Fold step: the last BackgroundModifier becomes first; other elements stay chained in the remainder.
 */
object LegacyBackgroundViewInlinedExtractModifier2 : Lambda<Pair<BackgroundModifier, GlanceModifier>>(2), (Pair<BackgroundModifier, GlanceModifier>, GlanceModifier.Element) -> Pair<BackgroundModifier, GlanceModifier> {
    override fun invoke(acc: Pair<BackgroundModifier, GlanceModifier>, element: GlanceModifier.Element): Pair<BackgroundModifier, GlanceModifier> {
        return if (element is BackgroundModifier) {
            // For example, folding [bg1, padding, bg2] gives (bg2, seed.then(padding)).
            Pair(element, acc.second)
        } else {
            // then appends in visit order, so non-background elements keep their relative order.
            Pair(acc.first, acc.second.then(element))
        }
    }

}
