package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import android.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import androidx.glance.ImageProvider
import androidx.glance.action.NoRippleOverride
import androidx.glance.color.ColorProviders
import androidx.glance.color.DynamicThemeColorProviders
import androidx.glance.text.FontWeight
import androidx.glance.text.TextDefaults
import androidx.glance.text.TextDecoration
import androidx.glance.unit.ColorProvider
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.remote.widget.WidgetColors
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import java.text.NumberFormat
import kotlin.math.roundToInt

// Layout values the Glance home widget (ReminderWidget) reads, taken from the measured
// ReminderWidgetParams (plain dp floats) and the widget's ReminderWidgetDataView.

/** Row paddings: start on the first standard level, end on the measured item end padding. */
val ReminderWidgetParams.itemStartPadding: Dp get() = paddingStandard1.dp
val ReminderWidgetParams.itemEndPadding: Dp get() = itemPaddingEnd.dp
/** Padding around the whole widget content. */
val ReminderWidgetParams.outerPadding: Dp get() = paddingStandard2.dp
val ReminderWidgetParams.badgeStartPadding: Dp get() = paddingSub1.dp
/** The check circles use the two circle background sizes. */
val ReminderWidgetParams.largeCircleSize: Dp get() = permissionCircleBackgroundSize.dp
val ReminderWidgetParams.smallCircleSize: Dp get() = permissionSmallCircleBackgroundSize.dp
/** Dividers line up with the rows' start padding. */
val ReminderWidgetParams.dividerHorizontalPadding: Dp get() = paddingStandard1.dp
val ReminderWidgetParams.dividerVerticalPadding: Dp get() = paddingSub0.dp
val ReminderWidgetParams.iconSpacing: Dp get() = paddingSub2.dp
val ReminderWidgetParams.buttonHeight: Dp get() = addButtonSize.dp
val ReminderWidgetParams.countTextSize: TextUnit get() = fontLevel14.sp

/** Ripples follow the widget's background shape. */
val ReminderWidgetDataView.rippleType: Int get() = backgroundShape
val ReminderWidgetDataView.summaryIconType: Int get() = backgroundShape
val ReminderWidgetDataView.groupKey: String get() = headerWidget

/**
 * Item colour: none without a background; otherwise white behind dark text and black behind light
 * text, at the widget's alpha (0..1).
 */
val ReminderWidgetDataView.color: Int
    get() {
        if (!isBackgroundEnabled) return Color.TRANSPARENT
        val base = if (isDarkFont) Color.WHITE else Color.BLACK
        return ColorUtils.setAlphaComponent(base, (widgetAlpha.coerceIn(0f, 1f) * 255).roundToInt())
    }

/**
 * The widget's palette: the default one with its text colour (onBackground) for the font, Glance's default black for
 * a dark font and the widgets' light title colour (WidgetColors) for a light one, which the rows put black behind.
 */
fun ReminderWidgetDataView.colors(context: Context): ColorProviders = WidgetStyles.createStyle(
    DynamicThemeColorProviders.background,
    if (isDarkFont) TextDefaults.defaultTextColor else ColorProvider(androidx.compose.ui.graphics.Color(WidgetColors(context, false).titleColor))
)

/** The default shape has its own ripple drawable; the other shapes keep the system ripple. */
fun ReminderWidgetUtils.rippleFor(rippleType: Int): Int =
    if (getWidgetShape(rippleType) == com.samsung.glance.appwidget.support.utils.SeslAppWidgetShape.Default) R.drawable.glance_ripple else NoRippleOverride

/** Background of the summary container: the shape's drawable, none for the default shape. */
fun ReminderWidgetUtils.summaryBackground(iconType: Int): ImageProvider? =
    getWidgetShape(iconType).resId.takeIf { it != 0 }?.let { ImageProvider(it) }

/** Localised position number; the short form caps at 99+. */
fun ReminderWidgetUtils.positionLabel(context: Context, position: Int, isFullLabel: Boolean): String {
    val format = NumberFormat.getInstance(context.resources.configuration.locales[0])
    return if (isFullLabel || position <= 99) format.format(position.toLong()) else format.format(99L) + "+"
}

/** The label followed by the number of items. */
fun ReminderWidgetUtils.countLabel(context: Context, label: String, items: List<ReminderItemData>): String =
    label + " (" + NumberFormat.getInstance(context.resources.configuration.locales[0]).format(items.size.toLong()) + ")"

/** True when one of the items belongs to the given group key. */
fun ReminderWidgetUtils.matchesGroup(items: List<ReminderItemData>, groupKey: String): Boolean =
    items.any { it.id == groupKey }

/** Glance only has Normal/Medium/Bold: numeric weights map to the nearest. */
internal fun fontWeightOf(weight: Int): FontWeight = when {
    weight >= 700 -> FontWeight.Bold
    weight >= 500 -> FontWeight.Medium
    else -> FontWeight.Normal
}

/** Decoration bit mask: 1 underline, 2 line-through. */
internal fun textDecorationOf(mask: Int): TextDecoration {
    val parts = ArrayList<TextDecoration>()
    if (mask and 1 != 0) parts.add(TextDecoration.Underline)
    if (mask and 2 != 0) parts.add(TextDecoration.LineThrough)
    return if (parts.isEmpty()) TextDecoration.None else TextDecoration.combine(parts)
}
