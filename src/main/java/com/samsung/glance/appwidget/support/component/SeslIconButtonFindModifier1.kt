/*
 * Fold step that keeps the last d_2 element met; any other element leaves the accumulator
 * unchanged.
 */
package com.samsung.glance.appwidget.support.component

import androidx.glance.GlanceModifier
import androidx.glance.appwidget.d_2

object SeslIconButtonFindModifier1 : (Any?, GlanceModifier.Element) -> Any? {
  override fun invoke(acc: Any?, cur: GlanceModifier.Element): Any? {
    return if (cur is d_2) cur else acc
  }
}
