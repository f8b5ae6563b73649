package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.a1_2
import androidx.compose.runtime.p_2
import androidx.glance.v_2
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda for LegacyBackgroundView; or 1 forces recomposition of the captured call.
 */
internal class LegacyBackgroundViewDelegate3(val backgroundState: ShapeInfo, val modifier: v_2, val content: (p_2, Int) -> Unit, val changedFlags: Int, val defaultFlags: Int) : Lambda<Unit>(2), (p_2, Int) -> Unit {
    override fun invoke(composer: p_2, changed: Int) {
        LegacyBackgroundView(backgroundState, modifier, content, composer, a1_2.a(changedFlags or 1), defaultFlags)
    }
}
