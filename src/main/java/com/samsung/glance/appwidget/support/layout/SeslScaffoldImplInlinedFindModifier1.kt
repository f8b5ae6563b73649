@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.BackgroundModifier
import kotlin.jvm.internal.Lambda

/**
 * Fold keeping the last BackgroundModifier in the chain; returns the seed if none is present.
 */
object SeslScaffoldImplInlinedFindModifier1 : Lambda<Any?>(2), (Any?, GlanceModifier.Element) -> Any? {
    override fun invoke(acc: Any?, element: GlanceModifier.Element): Any? {
        return if (element is BackgroundModifier) {
            element
        } else {
            acc
        }
    }

}
