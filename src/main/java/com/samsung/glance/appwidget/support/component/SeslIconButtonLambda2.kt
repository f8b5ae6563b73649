/*
 * SeslIconButtonLambda1 builds this as the content of its outer box. It skips when Compose allows;
 * otherwise it emits a Box that wraps a SeslIconButtonLambda3. It passes on the icon, description,
 * size and tint, with null for the animation.
 */
package com.samsung.glance.appwidget.support.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import animation.ButtonAnimation
import color.provider.ColorValue

/**
 * Middle layer of the button: a box on innerModifier, using alignment androidx.glance.layout.Alignment.CenterEnd, that holds the icon.
 */
internal class SeslIconButtonLambda2(private val innerModifier: GlanceModifier, private val icon: ImageProvider, private val contentDescription: String?, private val iconSize: Float, buttonAnimation: ButtonAnimation?, private val iconTintColor: ColorValue?) : (Composer, Int) -> Unit {
  // Always null; the constructor argument is not kept.
  private var buttonAnimation: ButtonAnimation? = null

  override fun invoke(composer: Composer, it: Int) {
    // Skipping needs both conditions: the masked changed flags must equal 2, and the composer must
    // already be in skipping mode.
    if ((it and 0xB) == 2) {
      val composerImpl = composer as androidx.compose.runtime.Composer
      if (composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
        return
      }
    }
    val modifier: GlanceModifier = this.innerModifier
    val alignment = androidx.glance.layout.Alignment.CenterEnd
    // The fixed integer is the group key given to composableLambda, so it has to stay the same for
    // recompositions to match this group.
    val content: ComposableLambda = androidx.compose.runtime.internal.composableLambda(composer, 124588800, true, SeslIconButtonLambda3(this.icon, this.contentDescription, this.iconSize, null, this.iconTintColor))
    androidx.glance.layout.Box(modifier, alignment, content, composer, 384, 0, )
  }
}
