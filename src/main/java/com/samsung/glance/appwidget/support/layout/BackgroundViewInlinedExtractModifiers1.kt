/*
 * Returns true only for a w0_2 whose a is -369098752 and whose b equals "true"; a w0_2 with any
 * other a or b is rejected, like every other element.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.glance.GlanceModifier
import androidx.glance.appwidget.w0_2
import kotlin.jvm.internal.Lambda

class BackgroundViewInlinedExtractModifiers1 : Lambda<Boolean>(1), (GlanceModifier.Element) -> Boolean {
    override fun invoke(element: GlanceModifier.Element): Boolean {
        return element is w0_2 && element.a == -369098752 && element.b == "true"
    }

}
