package com.samsung.glance.appwidget.support.component

import androidx.glance.layout.w
import androidx.glance.u_2

/**
 * Same fold as ResolveContainerDpSizeFindModifier1, but it matches type w.
 */
object ResolveContainerDpSizeFindModifier2 : (Any?, u_2) -> Any? {
  override fun invoke(acc: Any?, cur: u_2): Any? {
    return if (cur is w) cur else acc
  }
}
