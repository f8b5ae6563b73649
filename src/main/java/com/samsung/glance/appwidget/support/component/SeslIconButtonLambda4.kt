package com.samsung.glance.appwidget.support.component

import action.ClickAction
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.p_2
import androidx.glance.v_2
import androidx.glance.y_2
import color.provider.ColorValue

/**
 * Re-runs SeslIconButton with the captured arguments, using the same changed and defaults masks.
 */
internal class SeslIconButtonLambda4(private val icon: y_2, private val modifier: v_2, private val buttonRatio: Float, private val iconRatio: Float, private val onClick: ClickAction?, private val isClickable: Boolean, private val enableRipple: Boolean, private val buttonColor: ColorValue?, private val iconTintColor: ColorValue?, private val contentDescription: String?, private val changed: Int, private val defaults: Int) : (p_2, Int) -> Unit {
  override fun invoke(composer: p_2, it: Int) {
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
      a1_2.a(this.changed or 1),
      this.defaults,
    )
  }
}
