/*
 * Pairs a light and a dark y_2 as a ThemeResource that the blur states resolve against a Context.
 */
package app.blur

import androidx.core.view.y_2
import theme.ThemeResource

data class ColorCurvePreset(
    val colorCurvePresetLight: y_2,
    val colorCurvePresetDark: y_2
) : ThemeResource<y_2>(colorCurvePresetLight, colorCurvePresetDark)
