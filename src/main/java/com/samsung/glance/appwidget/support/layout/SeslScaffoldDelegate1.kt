package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.a1_2
import androidx.compose.runtime.p_2
import androidx.glance.v_2
import com.samsung.glance.appwidget.support.utils.SeslAppWidgetShape
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda for SeslScaffold, replaying captured modifier, label, shape and content with the
 * forced flag set.
 */
internal class SeslScaffoldDelegate1(val modifier: v_2, val label: String, val shape: SeslAppWidgetShape, val content: (p_2, Int) -> Unit, val changedFlags: Int, val defaultFlags: Int) : Lambda<Unit>(2), (p_2, Int) -> Unit {
    override fun invoke(composer: p_2, changed: Int) {
        SeslScaffold(modifier, label, shape, content, composer, a1_2.a(changedFlags or 1), defaultFlags)
    }
}
