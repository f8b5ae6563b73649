@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.layout.PaddingModifier

object ExtractModifierPredicate : (GlanceModifier.Element) -> Boolean {
    override fun invoke(it: GlanceModifier.Element): Boolean {
        // Marks elements of type PaddingModifier so the layout knows to fold them out of the modifier chain.
        return it is PaddingModifier
    }
}
