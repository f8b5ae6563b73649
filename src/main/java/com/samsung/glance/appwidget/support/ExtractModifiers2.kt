package com.samsung.glance.appwidget.support

import androidx.glance.GlanceModifier


/**
 * The predicate is kept but never read, because invoke always throws.
 */
class ExtractModifiers2(private val predicate: (Any?) -> Boolean) : (GlanceModifier.Element) -> Boolean {
  override fun invoke(it: GlanceModifier.Element): Boolean {
    // Not usable outside an inlined call site.
    throw UnsupportedOperationException()
  }
}
