package com.samsung.glance.appwidget.support

/**
 * Reading any member runs init, which throws; the invoke body is never reached.
 */
object ExtractModifiers1 : (Any?) -> Boolean {
  init {
    // Not usable outside an inlined call site.
    throw UnsupportedOperationException()
  }

  override fun invoke(it: Any?): Boolean {
    return true
  }
}
