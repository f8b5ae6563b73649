/*
 * Matches by type through an is check, so subclasses of BackgroundModifier match too; no field of
 * the element is read.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.BackgroundModifier
import kotlin.jvm.internal.Lambda

/**
 * Same BackgroundModifier predicate as the non-legacy background extraction.
 */
object LegacyBackgroundViewInlinedExtractModifier1 : Lambda<Boolean>(1), (GlanceModifier.Element) -> Boolean {
    override fun invoke(element: GlanceModifier.Element): Boolean {
        return element is BackgroundModifier
    }

}
