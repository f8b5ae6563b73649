@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.layout.PaddingModifier

object ExtractModifierFold :
    (Pair<PaddingModifier?, GlanceModifier>, GlanceModifier.Element) -> Pair<PaddingModifier?, GlanceModifier> {
    override fun invoke(acc: Pair<PaddingModifier?, GlanceModifier>, cur: GlanceModifier.Element): Pair<PaddingModifier?, GlanceModifier> {
        // The last PaddingModifier seen wins as the first slot; every other element is chained, in order, onto
        // the second modifier.
        return if (cur is PaddingModifier) acc.copy(first = cur) else acc.copy(
            second = acc.second then cur
        )
    }
}
