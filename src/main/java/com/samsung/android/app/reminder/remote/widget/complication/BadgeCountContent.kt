/*
 * Renders the reminder count badge inside a Glance Column: a blue background image, then a
 * single-line count text drawn after it. It runs as the Column content of
 * SmallComplicationWidget's Content. It receives the ColumnScope, the Composer and a change-flag
 * int, and uses LocalSize and the widget's AppWidgetSizeHelper to scale the image and the font.
 */
package com.samsung.android.app.reminder.remote.widget.complication

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size
import com.samsung.android.app.reminder.R
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper
import app.text.locale.LocaleUtils
import java.util.Locale
import androidx.compose.ui.unit.sp
import com.samsung.android.app.reminder.remote.widget.home.fontWeightOf
import com.samsung.glance.appwidget.support.utils.runComposable

class BadgeCountContent(
    @JvmField val count: Int,
    widget: SmallComplicationWidget,
    @JvmField val widgetDimensions: AppWidgetSizeHelper
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        p0 as androidx.glance.layout.ColumnScope
        p1 as Composer
        (p2 as Number).toInt()
        val background = androidx.glance.ImageProvider(R.drawable.complication_widget_badge_background_blue)
        p1.startReplaceGroup(532844917)
        // With no reminders the background fills the whole column. Otherwise it is a square 38% of
        // the current widget width, so a widget 120dp wide gives a 45.6dp badge.
        val modifier = if (count == 0) {
            androidx.glance.GlanceModifier.fillMaxSize()
        } else {
            p1.startReplaceGroup(-1275899116)
            // Badge is sized relative to the current widget size
            val widgetWidth = p1.consume(androidx.glance.LocalSize).width.value
            p1.endReplaceGroup()
            androidx.glance.GlanceModifier.size((widgetWidth * 0.38f).dp)
        }
        p1.endReplaceGroup()
        p1.runComposable { androidx.glance.Image(background, "", modifier) }
        // Counts above 99 are capped at "99+". In right-to-left locales the number is formatted
        // with the default Locale so that locale digits can be used; otherwise plain toString is
        // used.
        val text = when {
            count > 99 -> {
                val maxText = if (LocaleUtils.isRtl()) {
                    String.format(Locale.getDefault(), "%d", *arrayOf<Any>(99))
                } else {
                    99.toString()
                }
                maxText + "+"
            }
            else -> {
                if (LocaleUtils.isRtl()) {
                    String.format(Locale.getDefault(), "%d", *arrayOf<Any>(count))
                } else {
                    count.toString()
                }
            }
        }
        val style = androidx.glance.text.TextStyle(
            fontSize = widgetDimensions.getFontLevelSize(13).sp, fontWeight = fontWeightOf(600),
            fontFamily = androidx.glance.text.FontFamily("sec")
        )
        p1.runComposable { androidx.glance.text.Text(text, style = style, maxLines = 1) }
        return Unit
    }
}
