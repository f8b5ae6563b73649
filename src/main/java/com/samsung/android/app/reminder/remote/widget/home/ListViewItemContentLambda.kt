/*
 * Draws one entry of a lazy widget list and is passed as the list's item-content lambda. Each call
 * looks up the item at the given index and picks a drawing from its item type: a message row, a
 * checkable reminder, or the item-limit action button, each drawn by a render method on widget.
 * The constructor captures everything these rows need, and invoke only reads those fields. An item
 * type other than 0 to 3 draws nothing.
 */
package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.glance.appwidget.lazy.LazyItemScope
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils

class ListViewItemContentLambda(
    private val items: List<ReminderWidgetItem>,
    private val isExtraLargeWidget: Boolean,
    private val data: ReminderWidgetDataView,
    private val widget: ReminderWidget,
    private val context: Context,
    private val params: ReminderWidgetParams,
    private val widgetId: Int,
    private val appWidgetSize: Int,
    private val isPreview: Boolean,
    private val hostType: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // The index must lie within items, because List indexing throws IndexOutOfBoundsException
        // for any other value.
        val reminderWidgetItem = items[index]
        // item types: 0 and 1 are message rows, 2 a reminder, 3 the item limit button
        when (reminderWidgetItem.itemType) {
            0 -> {
                // Type 0 messages are drawn only in the extra-large layout, so every other size
                // leaves this entry empty; the flag passed after the title is true only for the
                // entry at index 0.
                if (isExtraLargeWidget)
                    widget.renderMessage(context, params, reminderWidgetItem.title, index == 0, composer, 0)
            }
            1 -> {
                // Type 1 messages also need data.showCompleted, so they stay hidden while
                // completed items are not shown.
                if (isExtraLargeWidget && data.showCompleted)
                    widget.renderMessage(context, params, reminderWidgetItem.title, index == 0, composer, 0)
            }
            2 -> {
                // A preview builds no click action, so the reminder is drawn with a null check
                // action.
                val onCheckClickAction = if (isPreview) null else ReminderWidgetUtils.getItemClickAction(context, widgetId, hostType, reminderWidgetItem)
                when (appWidgetSize) {
                    // Size 8 selects the medium layout, which does not receive isExtraLargeWidget,
                    // and every other size uses the general checkable renderer.
                    8 -> widget.renderMediumCheckableItem(context, params, data, reminderWidgetItem, widgetId, onCheckClickAction, composer, 0)
                    else -> widget.renderCheckableItem(context, params, data, reminderWidgetItem, widgetId, isExtraLargeWidget, onCheckClickAction, composer, 0)
                }
            }
            // The button's action is built from the item-limit action string for this widget, its
            // icon follows data.isDarkFont, and the flag after the icon is true only when
            // appWidgetSize is 8.
            3 -> widget.renderActionButton(
                params,
                ReminderWidgetUtils.createClickAction(widgetId, "com.samsung.android.app.reminder.widget.ACTION_REMINDER_WIDGET_CLICK_ITEM_LIMIT", context),
                reminderWidgetItem.title,
                ReminderWidgetUtils.getIconResId(data.isDarkFont),
                appWidgetSize == 8,
                false,
                composer,
                0,
                32
            )
        }
    }
}
