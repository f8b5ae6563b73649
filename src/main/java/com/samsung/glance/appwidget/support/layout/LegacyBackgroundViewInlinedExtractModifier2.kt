package com.samsung.glance.appwidget.support.layout

import androidx.glance.e_2
import androidx.glance.u_2
import androidx.glance.v_2
import kotlin.jvm.internal.Lambda

/**
 * Fold step: the last e_2 becomes first; other elements stay chained in the remainder.
 */
object LegacyBackgroundViewInlinedExtractModifier2 : Lambda<Pair<e_2, v_2>>(2), (Pair<e_2, v_2>, u_2) -> Pair<e_2, v_2> {
    override fun invoke(acc: Pair<e_2, v_2>, element: u_2): Pair<e_2, v_2> {
        return if (element is e_2) {
            Pair(element, acc.second)
        } else {
            Pair(acc.first, acc.second.d(element))
        }
    }

}
