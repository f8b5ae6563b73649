/*
 * Draws one reminder row as a checkbox image, a spacer and the title text. The highlighted flag
 * picks the active or inactive checkbox drawable, its matching accessibility label and the
 * line-through. style, which renderItem fills with the number of reminders, sets the font size and
 * the line limit. All sizes come from AppWidgetSizeHelper and are converted to dp or sp.
 */
package com.samsung.android.app.reminder.remote.widget.complication

import androidx.compose.ui.unit.dp
import androidx.glance.layout.size
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.glance.layout.RowScope
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem
import com.samsung.android.remindernative.widget.R
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper
import com.samsung.glance.appwidget.support.utils.SeslPaddingLevel
import com.samsung.glance.appwidget.support.utils.runComposable
import com.samsung.android.app.reminder.remote.widget.home.fontWeightOf
import androidx.compose.ui.unit.sp

class ReminderRowContent(
    private val highlighted: Boolean,
    private val context: Context,
    private val dimens: AppWidgetSizeHelper,
    private val reminder: ReminderWidgetItem,
    private val style: Int,
) : (RowScope, Composer?, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer?, changed: Int) {
        val result = composer

        val value2 = if (highlighted) com.samsung.android.remindernative.widget.R.drawable.complication_widget_btn_active_pk else com.samsung.android.remindernative.widget.R.drawable.complication_widget_btn_inactive_pk
        // The checkbox is 26.9% of the one-column height, so a column height of 100 gives a 26.9
        // dp image.
        result!!.runComposable { androidx.glance.Image(androidx.glance.ImageProvider(value2), context.getString(if (highlighted) R.string.reminderstr_a11y_checkbox_marked else R.string.reminderstr_a11y_checkbox_not_marked), androidx.glance.GlanceModifier.size((dimens.getColumnHeight(1) * 0.269f).dp)) }

        @Suppress("UNUSED_VARIABLE")
        val paddingLevel: Any = SeslPaddingLevel.levelScales

        // The gap between the checkbox and the title uses padding level 12 from the size helper.
        result.runComposable { androidx.glance.layout.Spacer(androidx.glance.GlanceModifier.size((dimens.getPaddingForLevel(12)).dp)) }

        // A larger font is used when exactly three reminders are shown
        val fontSize = dimens.getFontLevelSize(if (style == 3) 17 else 14)
        val fontFamily = androidx.glance.text.FontFamily("sec")
        // Marked reminders are drawn with a line through the title
        val decoration = if (highlighted) 2 else 0
        // Titles wrap to two lines only when style is 1. With two reminders the title is level 14
        // on one line, and with three it is level 17 on one line. The text always uses weight 400
        // and the "sec" font family.
        result.runComposable { androidx.glance.text.Text(reminder.title, style = androidx.glance.text.TextStyle(
                fontSize = fontSize.sp,
                fontWeight = fontWeightOf(400),
                textDecoration = if (decoration == 2) androidx.glance.text.TextDecoration.LineThrough else androidx.glance.text.TextDecoration.None,
                fontFamily = fontFamily,
            ), maxLines = if (style != 1) 1 else 2) }
    }
}
