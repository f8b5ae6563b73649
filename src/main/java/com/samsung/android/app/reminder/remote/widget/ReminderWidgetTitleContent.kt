package com.samsung.android.app.reminder.remote.widget

import androidx.glance.text.TextStyle
import android.content.Context
import androidx.compose.runtime.Composer
import com.samsung.android.app.reminder.R
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper

/**
 * Title content: the reminder details string at font level 14, weight 600, at most 2 lines.
 */
class ReminderWidgetTitleContent(
    private val context: Context,
    private val widgetStyle: AppWidgetSizeHelper
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Skips recomposition when the changed flags show no change and the composer allows
        // skipping.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            androidx.glance.text.Text(context.getString(R.string.details_reminder), null, TextStyle(
                    null,
                    widgetStyle.getFontLevelSize(14),
                    androidx.glance.text.c_2(600),
                    androidx.glance.text.d_2(),
                    null,
                    androidx.glance.text.b_2("sec"),
                    4009
                ), 2, composer, 3072, 2)
        }
    }
}
