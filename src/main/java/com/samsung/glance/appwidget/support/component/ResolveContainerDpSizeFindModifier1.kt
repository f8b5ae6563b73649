@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.component

import androidx.glance.GlanceModifier
import androidx.glance.layout.HeightModifier

/**
 * Fold step that returns the last HeightModifier element met, or the accumulator if there is none.
 */
object ResolveContainerDpSizeFindModifier1 : (Any?, GlanceModifier.Element) -> Any? {
  override fun invoke(acc: Any?, cur: GlanceModifier.Element): Any? {
    return if (cur is HeightModifier) cur else acc
  }
}
