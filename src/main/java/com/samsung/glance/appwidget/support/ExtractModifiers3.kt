package com.samsung.glance.appwidget.support

import androidx.glance.u_2
import androidx.glance.v_2

/**
 * Fold step over pairs of a found value and a remaining modifier. Every call throws, so the pair
 * is never built.
 */
class ExtractModifiers3(private val predicate: (Any?) -> Boolean) : (Pair<Any?, v_2>, u_2) -> Pair<Any?, v_2> {
  override fun invoke(acc: Pair<Any?, v_2>, cur: u_2): Pair<Any?, v_2> {
    // Not usable outside an inlined call site.
    throw UnsupportedOperationException()
  }
}
