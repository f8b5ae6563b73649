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

/**
 * Row body for one reminder: a state icon, a fixed gap, then the title. Used as the content lambda
 * of the row built in BigComplicationWidget.renderItem.
 */
class ReminderRowContent(
    private val highlighted: Boolean,
    private val context: Context,
    private val dimens: AppWidgetSizeHelper,
    private val reminder: ReminderWidgetItem,
    private val style: Int,
) : (RowScope, Composer?, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer?, changed: Int) {
        val result = composer

        // The same flag picks both the icon and its spoken label, so what is seen and what is
        // announced always agree.
        val value2 = if (highlighted) com.samsung.android.remindernative.widget.R.drawable.complication_widget_btn_active_pk else com.samsung.android.remindernative.widget.R.drawable.complication_widget_btn_inactive_pk
        // The icon side is 26.9% of one column height; for a 100 px column that gives a 26.9 px
        // square.
        androidx.glance.Image(androidx.glance.ImageProvider(value2), context.getString(if (highlighted) R.string.reminderstr_a11y_checkbox_marked else R.string.reminderstr_a11y_checkbox_not_marked), androidx.glance.GlanceModifier.size((dimens.getColumnHeight(1) * 0.269f).dp), 0, null, result, 0, 24, )

        @Suppress("UNUSED_VARIABLE")
        val paddingLevel: Any = SeslPaddingLevel

        // Horizontal spacer between the icon and the title, sized by padding level 12.
        androidx.glance.layout.Spacer(androidx.glance.GlanceModifier.size((dimens.getPaddingForLevel(12)).dp), result, 0, 0, )

        // A larger font is used when exactly three reminders are shown
        val fontSize = dimens.getFontLevelSize(if (style == 3) 17 else 14)
        val fontFamily = androidx.glance.text.b_2("sec")
        // Marked reminders are drawn with a line through the title
        val decoration = if (highlighted) 2 else 0
        // With style 1 the title may wrap to two lines; any other style keeps it to one.
        androidx.glance.text.Text(reminder.title, null, androidx.glance.text.TextStyle(
                null,
                fontSize,
                androidx.glance.text.c_2(400),
                null,
                androidx.glance.text.e_2(decoration),
                fontFamily,
                3993,
            ), if (style != 1) 1 else 2, result, 0, 2, )
    }
}
