/*
 * Fold that pulls ActionModifier elements out of a chain. The last one wins, so with two actions
 * the earlier one is dropped.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.action.ActionModifier
import kotlin.jvm.internal.Lambda

/**
 * Fold step: the last ActionModifier becomes first; all other elements are kept in the remainder.
 */
object SeslScaffoldImplInlinedExtractModifier2 : Lambda<Pair<ActionModifier, GlanceModifier>>(2), (Pair<ActionModifier, GlanceModifier>, GlanceModifier.Element) -> Pair<ActionModifier, GlanceModifier> {
    override fun invoke(acc: Pair<ActionModifier, GlanceModifier>, element: GlanceModifier.Element): Pair<ActionModifier, GlanceModifier> {
        // For example, [action1, size, action2] folds to (action2, seed.then(size)); neither
        // action enters the remainder.
        return if (element is ActionModifier) {
            Pair(element, acc.second)
        } else {
            Pair(acc.first, acc.second.then(element))
        }
    }

}
