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
 * Middle layer of the button: a box on innerModifier, using alignment c_2.f, that holds the icon.
 */
internal class SeslIconButtonLambda2(private val innerModifier: v_2, private val icon: y_2, private val contentDescription: String?, private val iconSize: Float, buttonAnimation: ButtonAnimation?, private val iconTintColor: ColorValue?) : (p_2, Int) -> Unit {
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
    val modifier: v_2 = this.innerModifier
    val alignment = c_2.f
    // The key is fixed, so the composer can match this group across recompositions. The inner
    // lambda is given null for the animation, just as this class keeps none.
    val content: f = g_2.b(composer, 124588800, SeslIconButtonLambda3(this.icon, this.contentDescription, this.iconSize, null, this.iconTintColor))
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
