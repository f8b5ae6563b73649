/*
 * Sets the semantics testTag from the captured ShapeInfo's label, cornerRadius and shape.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.glance.semantics.testTag
import androidx.glance.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal class SeslScaffoldImplSemantics1(private val backgroundState: ShapeInfo) : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Each part uses its string form joined by hyphens, so the tag changes whenever any of the
        // three values does.
        val value = "${backgroundState.label}-${backgroundState.cornerRadius}-${backgroundState.shape}"
        semantics.testTag = value
    }
}
