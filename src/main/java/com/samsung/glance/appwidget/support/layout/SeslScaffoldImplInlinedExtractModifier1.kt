package com.samsung.glance.appwidget.support.layout

import W0.c_2
import androidx.glance.u_2
import kotlin.jvm.internal.Lambda

/**
 * Predicate selecting c_2 elements out of a modifier chain.
 */
object SeslScaffoldImplInlinedExtractModifier1 : Lambda<Boolean>(1), (u_2) -> Boolean {
    override fun invoke(element: u_2): Boolean {
        return element is c_2
    }

}
