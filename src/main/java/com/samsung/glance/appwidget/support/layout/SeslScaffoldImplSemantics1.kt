package com.samsung.glance.appwidget.support.layout

import androidx.glance.semantics.a_2
import androidx.glance.semantics.d_2
import androidx.glance.semantics.g_2
import kotlin.jvm.internal.Lambda

/**
 * Writes label, corner radius and shape joined by "-", e.g. "Card-24-ROUND", as a semantics value.
 */
internal class SeslScaffoldImplSemantics1(private val backgroundState: ShapeInfo) : Lambda<Unit>(1), (g_2) -> Unit {
    override fun invoke(semantics: g_2) {
        val value = "${backgroundState.label}-${backgroundState.cornerRadius}-${backgroundState.shape}"
        (semantics as a_2).a.put(d_2.b, value)
    }
}
