/*
 * Innermost layer of the icon button, created by SeslIconButtonLambda2. It draws the icon as a
 * Glance Image sized by iconSize and tinted only when a tint is given.
 */
package com.samsung.glance.appwidget.support.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.glance.ImageProvider
import androidx.glance.layout.size
import animation.ButtonAnimation
import color.provider.ColorValue

internal class SeslIconButtonLambda3(private val icon: ImageProvider, private val contentDescription: String?, private val iconSize: Float, buttonAnimation: ButtonAnimation?, private val iconTintColor: ColorValue?) : (Composer, Int) -> Unit {
  // Always null; the constructor argument is not kept.
  private var buttonAnimation: ButtonAnimation? = null

  override fun invoke(composer: Composer, index: Int) {
    if ((index and 0xB) == 2) {
      val composerImpl = composer as androidx.compose.runtime.Composer
      if (composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
        return
      }
    }
    // size sets width and height alike, so an iconSize of 24f gives a 24 dp square.
    val modifier = androidx.glance.GlanceModifier.size(this.iconSize.dp).d(androidx.glance.GlanceModifier)
    // When iconTintColor is null, no color filter is passed and the image keeps its own colors.
    androidx.glance.Image(this.icon, this.contentDescription, modifier, 1, if (iconTintColor != null) androidx.glance.ColorFilter.tint(iconTintColor) else null, composer, 32776, 0, )
  }
}
