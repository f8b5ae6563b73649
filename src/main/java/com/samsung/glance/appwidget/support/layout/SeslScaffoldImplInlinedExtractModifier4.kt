package com.samsung.glance.appwidget.support.layout

import androidx.glance.layout.q_2
import androidx.glance.u_2
import androidx.glance.v_2
import kotlin.jvm.internal.Lambda

/**
 * Fold step: the last q_2 becomes first, the others stay in order in the remainder.
 */
object SeslScaffoldImplInlinedExtractModifier4 : Lambda<Pair<q_2, v_2>>(2), (Pair<q_2, v_2>, u_2) -> Pair<q_2, v_2> {
    override fun invoke(acc: Pair<q_2, v_2>, element: u_2): Pair<q_2, v_2> {
        return if (element is q_2) {
            Pair(element, acc.second)
        } else {
            Pair(acc.first, acc.second.d(element))
        }
    }

}
