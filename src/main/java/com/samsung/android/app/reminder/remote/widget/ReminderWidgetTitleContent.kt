/*
 * Draws the widget's title as a Glance Text of the details_reminder string, sized from
 * AppWidgetSizeHelper's level 14, with weight 600, start alignment and at most two lines.
 */
package com.samsung.android.app.reminder.remote.widget

import androidx.glance.text.TextStyle
import android.content.Context
import androidx.compose.runtime.Composer
import com.samsung.android.app.reminder.R
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper
import androidx.compose.ui.unit.sp
import com.samsung.android.app.reminder.remote.widget.home.fontWeightOf
import com.samsung.glance.appwidget.support.utils.runComposable

class ReminderWidgetTitleContent(
    private val context: Context,
    private val widgetStyle: AppWidgetSizeHelper
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // When the low two bits of i equal 2 and the composer is skipping, the group is skipped
        // and no text is emitted on this pass.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.runComposable { androidx.glance.text.Text(context.getString(R.string.details_reminder), style = TextStyle(
                    fontSize = widgetStyle.getFontLevelSize(14).sp,
                    fontWeight = fontWeightOf(600),
                    textAlign = androidx.glance.text.TextAlign.Start,
                    fontFamily = androidx.glance.text.FontFamily("sec")
                ), maxLines = 2) }
        }
    }
}
