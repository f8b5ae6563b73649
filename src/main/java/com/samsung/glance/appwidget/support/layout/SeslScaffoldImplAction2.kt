/*
 * Builds a fill-size modifier, adds the ActionModifier only when one is present, and emits a Box
 * whose child is content wrapped in SeslScaffoldImplContent2. The wrapper does its own skip check,
 * so the content can skip even when this body runs.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composer
import androidx.glance.layout.fillMaxSize
import androidx.glance.action.ActionModifier
import androidx.compose.runtime.currentComposer
import com.samsung.glance.appwidget.support.utils.runComposable
import kotlin.jvm.internal.Lambda

/**
 * Wraps content in a fill-size container, adding the ActionModifier modifier when one was extracted.
 */
internal class SeslScaffoldImplAction2(private val actionModifier: ActionModifier?, private val content: (Composer, Int) -> Unit) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 11) != 2 || !(composer as Composer).skipping) {
            val fillModifier = androidx.glance.GlanceModifier.fillMaxSize()
            // A null actionModifier leaves only fillMaxSize, so the Box carries no action.
            val contentModifier = if (actionModifier != null) {
                fillModifier.then(actionModifier)
            } else {
                fillModifier
            }

            // composableLambda with key 1148714386 and tracking on keeps the same lambda instance
            // at this position across recompositions.
            val composableLambda = androidx.compose.runtime.internal.composableLambda(composer, 1148714386, true, SeslScaffoldImplContent2(content))
            // The wrapped content is called inside the Box with currentComposer and changed 0.
            composer.runComposable { androidx.glance.layout.Box(contentModifier) { composableLambda.invoke(currentComposer, 0) } }
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }
}
