/*
 * Fills a column with one row per reminder by calling BigComplicationWidget.renderItem for each
 * item in list order. The list size is passed to every row so that each can choose its font size
 * and line limit from the total. An empty list draws nothing.
 */
package com.samsung.android.app.reminder.remote.widget.complication

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.glance.layout.ColumnScope
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper

class ReminderColumnContent(
    private val items: List<ReminderWidgetItem>,
    private val widget: BigComplicationWidget,
    private val context: Context,
    private val dimens: AppWidgetSizeHelper,
) : (ColumnScope, Composer?, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer?, changed: Int) {
        val result = composer
        for (i in items) {
            widget.renderItem(
                context,
                i,
                items.size,
                dimens,
                result,
                36864,
            )
        }
    }
}
