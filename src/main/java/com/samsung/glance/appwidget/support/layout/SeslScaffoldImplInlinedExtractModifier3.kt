package com.samsung.glance.appwidget.support.layout

import androidx.glance.layout.q_2
import androidx.glance.u_2
import kotlin.jvm.internal.Lambda

/**
 * Predicate selecting q_2 elements out of a modifier chain.
 */
object SeslScaffoldImplInlinedExtractModifier3 : Lambda<Boolean>(1), (u_2) -> Boolean {
    override fun invoke(element: u_2): Boolean {
        return element is q_2
    }

}
