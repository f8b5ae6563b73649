package com.samsung.glance.appwidget.support.component

import androidx.compose.runtime.p_2
import androidx.glance.h_2
import androidx.glance.layout.u_2
import androidx.glance.t_2
import androidx.glance.x_2
import androidx.glance.y_2
import androidx.glance.z_2
import animation.ButtonAnimation
import color.provider.ColorValue

internal class SeslIconButtonLambda3(private val icon: y_2, private val contentDescription: String?, private val iconSize: Float, buttonAnimation: ButtonAnimation?, private val iconTintColor: ColorValue?) : (p_2, Int) -> Unit {
  // Always null; the constructor argument is not kept.
  private var buttonAnimation: ButtonAnimation? = null

  override fun invoke(composer: p_2, index: Int) {
    // Bits 0 and 1 of the change mask are masked off. A result of 2 means nothing changed, so the
    // composer may skip this body.
    if ((index and 0xB) == 2) {
      val composerImpl = composer as androidx.compose.runtime.y_2
      if (composerImpl.C()) {
        composerImpl.T()
        return
      }
    }
    // The icon takes a square of iconSize, which becomes the only layout size it gets here.
    val modifier = u_2.e(this.iconSize).d(t_2.a)
    x_2.a(
      this.icon,
      this.contentDescription,
      modifier,
      1,
      if (iconTintColor != null) h_2(z_2(iconTintColor)) else null,
      composer,
      32776,
      0,
    )
  }
}
