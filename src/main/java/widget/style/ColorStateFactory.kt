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
): ColorStateList {
  // Each variant is resolved up front, so the returned list never needs the context again.
  val day = colors.resolve(context, true)
  val night = colors.resolve(context, false)

  // Entries match in order: enabled takes the day color, and the empty set matches every other
  // state.
  val colorStates = arrayOf(
    ColorStateSets.enabled,
    intArrayOf(),
  )

  val stateColors = intArrayOf(
    day.toArgb(),
    night.toArgb(),
  )

  return ColorStateList(colorStates, stateColors)
}

internal fun createDayNightColorStateList(
  colors: DayNightColor,
  context: Context,
): DayNightColorStateList = DayNightColorStateList(
  day = createColorStateList(colors, context),
  night = createColorStateList(colors, context),
)
