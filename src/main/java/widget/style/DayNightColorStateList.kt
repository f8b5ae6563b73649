/*
 * Holds one ColorStateList for day mode and one for night mode.
 */
package widget.style

import android.content.res.ColorStateList

internal data class DayNightColorStateList(
  val day: ColorStateList,
  val night: ColorStateList
)
