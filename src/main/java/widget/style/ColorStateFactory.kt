package widget.style

import android.content.Context
import android.content.res.ColorStateList
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.w
import daynight.ColorStateSets
import daynight.DayNightColor

private val graphicsConstant = w.h

internal fun createColorStateList(
  colors: DayNightColor,
  context: Context,
  isNightMode: Boolean,
): ColorStateList {
  // Both colors of the given mode are resolved up front, so the returned list never needs the
  // context again.
  val enabledColor = colors.resolve(context, isNightMode, true)
  val otherColor = colors.resolve(context, isNightMode, false)

  // Entries match in order: enabled takes the first color, and the empty set matches every other
  // state.
  val colorStates = arrayOf(
    ColorStateSets.enabled,
    intArrayOf(),
  )

  val stateColors = intArrayOf(
    enabledColor.toArgb(),
    otherColor.toArgb(),
  )

  return ColorStateList(colorStates, stateColors)
}

internal fun createDayNightColorStateList(
  colors: DayNightColor,
  context: Context,
): DayNightColorStateList = DayNightColorStateList(
  day = createColorStateList(colors, context, isNightMode = false),
  night = createColorStateList(colors, context, isNightMode = true),
)
