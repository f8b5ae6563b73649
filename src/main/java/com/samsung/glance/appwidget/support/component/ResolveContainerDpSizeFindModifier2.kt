@file:Suppress("INVISIBLE_REFERENCE")
package com.samsung.glance.appwidget.support.component

import androidx.glance.GlanceModifier
import androidx.glance.layout.WidthModifier

/**
 * Same fold as ResolveContainerDpSizeFindModifier1, but it matches type WidthModifier.
 */
object ResolveContainerDpSizeFindModifier2 : (Any?, GlanceModifier.Element) -> Any? {
  override fun invoke(acc: Any?, cur: GlanceModifier.Element): Any? {
    return if (cur is WidthModifier) cur else acc
  }
}
