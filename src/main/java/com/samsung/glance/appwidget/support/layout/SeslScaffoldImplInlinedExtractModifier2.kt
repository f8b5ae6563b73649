@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.action.ActionModifier as c_2
import kotlin.jvm.internal.Lambda

/**
 * Fold step: the last c_2 becomes first; all other elements are kept in the remainder.
 */
object SeslScaffoldImplInlinedExtractModifier2 : Lambda<Pair<c_2, GlanceModifier>>(2), (Pair<c_2, GlanceModifier>, GlanceModifier.Element) -> Pair<c_2, GlanceModifier> {
    override fun invoke(acc: Pair<c_2, GlanceModifier>, element: GlanceModifier.Element): Pair<c_2, GlanceModifier> {
        return if (element is c_2) {
            Pair(element, acc.second)
        } else {
            Pair(acc.first, acc.second.then(element))
        }
    }

}
