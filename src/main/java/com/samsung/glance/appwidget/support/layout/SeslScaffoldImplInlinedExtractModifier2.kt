package com.samsung.glance.appwidget.support.layout

import W0.c_2
import androidx.glance.u_2
import androidx.glance.v_2
import kotlin.jvm.internal.Lambda

/**
 * Fold step: the last c_2 becomes first; all other elements are kept in the remainder.
 */
object SeslScaffoldImplInlinedExtractModifier2 : Lambda<Pair<c_2, v_2>>(2), (Pair<c_2, v_2>, u_2) -> Pair<c_2, v_2> {
    override fun invoke(acc: Pair<c_2, v_2>, element: u_2): Pair<c_2, v_2> {
        return if (element is c_2) {
            Pair(element, acc.second)
        } else {
            Pair(acc.first, acc.second.d(element))
        }
    }

}
