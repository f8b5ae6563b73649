/*
 * Holds every SeslIconButton argument so the button can be called again with the same inputs,
 * using the composer given to invoke. The int passed to invoke is not used.
 */
package com.samsung.glance.appwidget.support.component

import androidx.compose.runtime.Composer
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import action.ClickAction
import color.provider.ColorValue

internal class SeslIconButtonLambda4(private val icon: ImageProvider, private val modifier: GlanceModifier, private val buttonRatio: Float, private val iconRatio: Float, private val onClick: ClickAction?, private val isClickable: Boolean, private val enableRipple: Boolean, private val buttonColor: ColorValue?, private val iconTintColor: ColorValue?, private val contentDescription: String?, private val changed: Int, private val defaults: Int) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, it: Int) {
    // changed or 1 sets bit 0, which the Compose calling convention reads as forcing the call to
    // run. For example, 6 becomes 7. defaults passes through unchanged.
    SeslIconButton(
      this.icon,
      this.modifier,
      this.buttonRatio,
      this.iconRatio,
      this.onClick,
      this.isClickable,
      this.enableRipple,
      this.buttonColor,
      this.iconTintColor,
      this.contentDescription,
      composer,
      androidx.compose.runtime.updateChangedFlags(this.changed or 1),
      this.defaults,
    )
  }
}
