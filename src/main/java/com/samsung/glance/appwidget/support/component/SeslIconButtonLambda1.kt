/*
 * Outer layer of the icon button content. Unless Compose lets it skip, it places a Box on
 * outerModifier, aligned CenterEnd. The Box's content is a SeslIconButtonLambda2 that carries the
 * inner modifier, icon, description, size and tint, with null for the animation.
 */
package com.samsung.glance.appwidget.support.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import animation.ButtonAnimation
import color.provider.ColorValue

internal class SeslIconButtonLambda1(private val outerModifier: GlanceModifier, private val innerModifier: GlanceModifier, private val icon: ImageProvider, private val contentDescription: String?, private val iconSize: Float, buttonAnimation: ButtonAnimation?, private val iconTintColor: ColorValue?) : (Composer, Int) -> Unit {
  // Always null; the constructor argument is not kept.
  private var buttonAnimation: ButtonAnimation? = null

  override fun invoke(composer: Composer, it: Int) {
    // When the masked flags equal 2 and the composer is skipping, the earlier output is kept. For
    // example, 2 passes this check but 3 does not.
    if ((it and 0xB) == 2) {
      val composerImpl = composer as androidx.compose.runtime.Composer
      if (composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
        return
      }
    }
    val modifier: GlanceModifier = this.outerModifier
    val alignment = androidx.glance.layout.Alignment.CenterEnd
    val content: ComposableLambda = androidx.compose.runtime.internal.composableLambda(composer, -1844086370, true, SeslIconButtonLambda2(this.innerModifier, this.icon, this.contentDescription, this.iconSize, null, this.iconTintColor))
    androidx.glance.layout.Box(modifier, alignment, content, composer, 384, 0, )
  }
}
