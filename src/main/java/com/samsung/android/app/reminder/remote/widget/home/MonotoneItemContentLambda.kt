/*
 * Draws one entry of the monotone widget list and is passed as a lazy list's item-content lambda.
 * For type 2 items it draws a reminder through renderItem. For type 3 items it draws the
 * item-limit button with a fixed monochrome plus icon. Any other type draws nothing, and invoke
 * only reads the captured fields.
 */
package com.samsung.android.app.reminder.remote.widget.home

import com.samsung.android.app.reminder.R

import action.ClickAction
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.glance.appwidget.action.h_2
import androidx.glance.appwidget.lazy.LazyItemScope
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils

class MonotoneItemContentLambda(
    private val items: List<ReminderWidgetItem>,
    private val widget: ReminderWidget,
    private val params: ReminderWidgetParams,
    private val context: Context,
    private val widgetId: Int,
    private val actionHeader: ClickAction?,
    private val hostType: Int,

    ) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The index must be within items, or the lookup throws IndexOutOfBoundsException.
        val reminderWidgetItem = items[index]
        // item types: 2 is a reminder, 3 the item limit button
        when (reminderWidgetItem.itemType) {
            2 -> {
                // A per-item click action is built only when a header action was supplied, so when
                // actionHeader is null every reminder is drawn with no onClick.
                val onClick: h_2? = if (actionHeader == null) null else ReminderWidgetUtils.getItemClickAction(context, widgetId, hostType, reminderWidgetItem)
                widget.renderItem(context, params, reminderWidgetItem, widgetId, onClick, composer, 0)
            }
            3 -> {
                // Unlike the list version, the icon does not depend on the font colour, and both
                // flags after it are fixed at false and true.
                widget.renderActionButton(
                    params,
                    ReminderWidgetUtils.createClickAction(widgetId, "com.samsung.android.app.reminder.widget.ACTION_REMINDER_WIDGET_CLICK_ITEM_LIMIT", context),
                    reminderWidgetItem.title,
                    R.drawable.ic_limit_plus_mono,
                    false,
                    true,
                    composer,
                    196608,
                    16
                )
            }
            else -> {
                // Do nothing
            }
        }
    }
}
