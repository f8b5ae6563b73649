/*
 * Matches by type only: any ActionModifier gives true, every other element gives false, and no
 * field is read.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.action.ActionModifier
import kotlin.jvm.internal.Lambda

/**
 * Predicate selecting ActionModifier elements out of a modifier chain.
 */
object SeslScaffoldImplInlinedExtractModifier1 : Lambda<Boolean>(1), (GlanceModifier.Element) -> Boolean {
    override fun invoke(element: GlanceModifier.Element): Boolean {
        return element is ActionModifier
    }

}
