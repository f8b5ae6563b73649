@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.layout.PaddingModifier as q_2

object ExtractModifierFold :
    (Pair<q_2?, GlanceModifier>, GlanceModifier.Element) -> Pair<q_2?, GlanceModifier> {
    override fun invoke(acc: Pair<q_2?, GlanceModifier>, cur: GlanceModifier.Element): Pair<q_2?, GlanceModifier> {
        // The last q_2 seen wins as the first slot; every other element is chained, in order, onto
        // the second modifier.
        return if (cur is q_2) acc.copy(first = cur) else acc.copy(
            second = acc.second then cur
        )
    }
}
