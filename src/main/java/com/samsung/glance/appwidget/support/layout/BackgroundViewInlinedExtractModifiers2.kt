/*
 * Fold step that keeps the last w0_2 passing the same a and b test in first, and appends every
 * other element to second with d.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.appwidget.w0_2
import kotlin.jvm.internal.Lambda

class BackgroundViewInlinedExtractModifiers2 : Lambda<Pair<w0_2, GlanceModifier>>(2), (Pair<w0_2, GlanceModifier>, GlanceModifier.Element) -> Pair<w0_2, GlanceModifier> {
    override fun invoke(acc: Pair<w0_2, GlanceModifier>, element: GlanceModifier.Element): Pair<w0_2, GlanceModifier> {
        // This must stay identical to the test in BackgroundViewInlinedExtractModifiers1, or the
        // two will disagree about which elements are extracted.
        if (element is w0_2 && element.a == -369098752 && element.b == "true") {
            return Pair(element, acc.second)
        }
        return Pair(acc.first, acc.second.d(element))
    }

}
