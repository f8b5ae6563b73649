/*
 * Builds a widget title bar with a one-line title, an optional one-line subtitle and up to two
 * action buttons at the end side. Every font size, padding and button size comes from an
 * AppWidgetSizeHelper built for the current widget from LocalContext and LocalGlanceId. The
 * caller's modifier goes on the outer Box, and the inner Row applies its own padding. Each button
 * slot is a lambda that receives the computed button size, so callers can size their content to
 * match.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.samsung.glance.appwidget.support.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.extractModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.PaddingModifier
import androidx.glance.layout.size
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper

@Composable
public fun SeslTitleBar(
  title: String,
  modifier: GlanceModifier = GlanceModifier,
  subTitle: String? = null,
  primaryActionButton: (@Composable (buttonSize: Dp) -> Unit)? = null,
  secondaryActionButton: (@Composable (buttonSize: Dp) -> Unit)? = null,
) {
  val seslAppWidgetSizeHelper = AppWidgetSizeHelper(LocalContext.current, LocalGlanceId.current)
  // Strip PaddingModifier elements from the caller's modifier before applying it
  val newModifier = modifier.extractModifier<PaddingModifier>().second
  // Padding levels are passed to the helper as they are, and the returned numbers are used
  // directly as dp.
  val paddingStandard1 = seslAppWidgetSizeHelper.getPaddingForLevel(1).dp
  val paddingStandard3 = seslAppWidgetSizeHelper.getPaddingForLevel(3).dp
  val paddingSub0 = seslAppWidgetSizeHelper.getPaddingForLevel(10).dp
  val paddingSub1 = seslAppWidgetSizeHelper.getPaddingForLevel(11).dp
  val paddingSub3 = seslAppWidgetSizeHelper.getPaddingForLevel(13).dp
  // Action buttons scale with the widget's column height
  val actionButtonSize = (seslAppWidgetSizeHelper.getColumnHeight(2) * 0.18f).dp

  Box(modifier = newModifier) {
    // The end padding drops to paddingSub0 once either button is present. Content is centred
    // vertically only when there is no subtitle, and top-aligned when the subtitle makes the
    // column taller.
    Row(
      modifier = GlanceModifier.fillMaxWidth().padding(
        start = paddingStandard1,
        top = paddingStandard3,
        end = if (primaryActionButton == null && secondaryActionButton == null) paddingStandard1 else paddingSub0,
        bottom = 0.dp,
      ),
      verticalAlignment = if (subTitle == null) Alignment.CenterVertically else Alignment.Top,
    ) {
      // defaultWeight lets the text take all width the buttons leave over, which pushes the
      // buttons to the end edge.
      Box(
        modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
        contentAlignment = Alignment.CenterStart,
      ) {
        Column {
          Text(
            text = title,
            style = TextStyle(
              color = GlanceTheme.colors.onBackground,
              fontSize = seslAppWidgetSizeHelper.getFontLevelSize(12).sp,
              fontWeight = FontWeight.Medium,
              fontFamily = FontFamily("sec"),
            ),
            maxLines = 1,
          )

          if (subTitle != null) {
            Spacer(GlanceModifier.size(paddingSub3))
            Text(
              text = subTitle,
              style = TextStyle(
                color = GlanceTheme.colors.onBackground,
                fontSize = seslAppWidgetSizeHelper.getFontLevelSize(16).sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily("sec"),
              ),
              maxLines = 1,
            )
          }
        }
      }

      // This gap is added even with no buttons, so the trailing space is then paddingSub1 plus
      // paddingStandard1.
      Spacer(GlanceModifier.size(paddingSub1))

      // Secondary is placed first, so the primary button always ends up nearest the end edge.
      if (secondaryActionButton != null) {
        secondaryActionButton.invoke(actionButtonSize)
      }

      // The gap appears only between two buttons and never after a lone one.
      if (secondaryActionButton != null && primaryActionButton != null) {
        Spacer(GlanceModifier.size(paddingSub3))
      }

      if (primaryActionButton != null) {
        primaryActionButton.invoke(actionButtonSize)
      }
    }
  }
}
