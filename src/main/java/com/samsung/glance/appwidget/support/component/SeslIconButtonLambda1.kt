package com.samsung.glance.appwidget.support.component

import androidx.compose.runtime.internal.f
import androidx.compose.runtime.internal.g_2
import androidx.compose.runtime.p_2
import androidx.glance.layout.c_2
import androidx.glance.layout.d_2
import androidx.glance.v_2
import androidx.glance.y_2
import animation.ButtonAnimation
import color.provider.ColorValue

/**
 * Outer layer of the button: a box on outerModifier that wraps the inner box built by
 * SeslIconButtonLambda2.
 */
internal class SeslIconButtonLambda1(private val outerModifier: v_2, private val innerModifier: v_2, private val icon: y_2, private val contentDescription: String?, private val iconSize: Float, buttonAnimation: ButtonAnimation?, private val iconTintColor: ColorValue?) : (p_2, Int) -> Unit {
  // Always null; the constructor argument is not kept.
  private var buttonAnimation: ButtonAnimation? = null

  override fun invoke(composer: p_2, it: Int) {
    if ((it and 0xB) == 2) {
      val composerImpl = composer as androidx.compose.runtime.y_2
      if (composerImpl.C()) {
        composerImpl.T()
        return
      }
    }
    val modifier: v_2 = this.outerModifier
    val alignment = c_2.f
    // This key differs from the inner group's, so the two nested groups stay apart.
    val content: f = g_2.b(composer, -1844086370, SeslIconButtonLambda2(this.innerModifier, this.icon, this.contentDescription, this.iconSize, null, this.iconTintColor))
    d_2.a(
      modifier,
      alignment,
      content,
      composer,
      384,
      0,
    )
  }
}
