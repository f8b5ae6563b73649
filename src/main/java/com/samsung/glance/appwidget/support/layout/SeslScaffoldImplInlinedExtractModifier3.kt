/*
 * Matches only PaddingModifier elements, by type; no field of the element is read.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.layout.PaddingModifier
import kotlin.jvm.internal.Lambda

/**
 * Predicate selecting PaddingModifier elements out of a modifier chain.
 */
object SeslScaffoldImplInlinedExtractModifier3 : Lambda<Boolean>(1), (GlanceModifier.Element) -> Boolean {
    override fun invoke(element: GlanceModifier.Element): Boolean {
        return element is PaddingModifier
    }

}
