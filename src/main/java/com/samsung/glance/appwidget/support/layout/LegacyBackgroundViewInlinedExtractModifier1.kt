package com.samsung.glance.appwidget.support.layout

import androidx.glance.e_2
import androidx.glance.u_2
import kotlin.jvm.internal.Lambda

/**
 * Same e_2 predicate as the non-legacy background extraction.
 */
object LegacyBackgroundViewInlinedExtractModifier1 : Lambda<Boolean>(1), (u_2) -> Boolean {
    override fun invoke(element: u_2): Boolean {
        return element is e_2
    }

}
