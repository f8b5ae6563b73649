/*
 * Typed as a fold step that takes a (value, GlanceModifier) pair and one element and gives a new
 * pair, but invoke always throws UnsupportedOperationException.
 */
package com.samsung.glance.appwidget.support

import androidx.glance.GlanceModifier


class ExtractModifiers3(private val predicate: (Any?) -> Boolean) : (Pair<Any?, GlanceModifier>, GlanceModifier.Element) -> Pair<Any?, GlanceModifier> {
  override fun invoke(acc: Pair<Any?, GlanceModifier>, cur: GlanceModifier.Element): Pair<Any?, GlanceModifier> {
    // Not usable outside an inlined call site.
    throw UnsupportedOperationException()
  }
}
