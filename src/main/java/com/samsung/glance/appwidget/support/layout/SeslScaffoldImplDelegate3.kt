package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.a1_2
import androidx.compose.runtime.p_2
import androidx.glance.v_2
import com.samsung.glance.appwidget.support.utils.SeslAppWidgetShape
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda for SeslScaffoldImpl; or 1 forces the replayed call to recompose.
 */
internal class SeslScaffoldImplDelegate3(private val modifier: v_2, private val label: String, private val shape: SeslAppWidgetShape, private val content: (p_2, Int) -> Unit, private val changeFlags: Int, private val defaultFlags: Int)
    : Lambda<Unit>(2), (p_2, Int) -> Unit {
    override fun invoke(composer: p_2, changed: Int) {
        SeslScaffoldImpl(modifier, label, shape, content, composer, a1_2.a(changeFlags or 1), defaultFlags)
    }
}
