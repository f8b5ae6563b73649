@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.BackgroundModifier
import kotlin.jvm.internal.Lambda

/**
 * Predicate for splitting a modifier chain: true only for BackgroundModifier elements, so the background element
 * can be pulled out.
 */
object BackgroundViewInlinedExtractModifier1 : Lambda<Boolean>(1), (GlanceModifier.Element) -> Boolean {
    override fun invoke(element: GlanceModifier.Element): Boolean {
        return element is BackgroundModifier
    }

}
