@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.BackgroundModifier as e_2
import kotlin.jvm.internal.Lambda

/**
 * Same e_2 predicate as the non-legacy background extraction.
 */
object LegacyBackgroundViewInlinedExtractModifier1 : Lambda<Boolean>(1), (GlanceModifier.Element) -> Boolean {
    override fun invoke(element: GlanceModifier.Element): Boolean {
        return element is e_2
    }

}
