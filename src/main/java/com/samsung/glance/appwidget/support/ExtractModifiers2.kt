package com.samsung.glance.appwidget.support

import androidx.glance.u_2

/**
 * The predicate is kept but never read, because invoke always throws.
 */
class ExtractModifiers2(private val predicate: (Any?) -> Boolean) : (u_2) -> Boolean {
  override fun invoke(it: u_2): Boolean {
    // Not usable outside an inlined call site.
    throw UnsupportedOperationException()
  }
}
