/*
 * Supplies the body of the reminder list's lazy column by passing three things to the scope's a
 * method: the list size, a ListItemKeyProvider, and a composable lambda instance wrapping
 * ListItemContentProvider. Every constructor value is forwarded unchanged to that content
 * provider.
 */
package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context

public class ReminderListLazyContent(
    @JvmField val items: List<ReminderWidgetItem>,
    @JvmField val isSelectable: Boolean,
    @JvmField val config: ReminderWidgetDataView,
    @JvmField val widgetContent: ReminderWidget,
    @JvmField val context: Context,
    @JvmField val item: ReminderWidgetParams,
    @JvmField val selectedIndex: Int,
    @JvmField val maxItems: Int,
    @JvmField val isEnabled: Boolean,
    @JvmField val columns: Int
) : (androidx.glance.appwidget.lazy.i_2) -> Unit {
    override fun invoke(p1: androidx.glance.appwidget.lazy.i_2) {
        val `$this$LazyColumn` = p1
        val sizeProvider = items.size
        val itemKeyProvider = ListItemKeyProvider(items)
        val itemContentProvider = ListItemContentProvider(
            items,
            isSelectable,
            config,
            widgetContent,
            context,
            item,
            selectedIndex,
            maxItems,
            isEnabled,
            columns
        )
        // The lambda instance is created under a fixed key without the composer. The item field
        // passed above is read before this local of the same name shadows it.
        val item = androidx.compose.runtime.internal.composableLambdaInstance(-1405343893, true, itemContentProvider)
        `$this$LazyColumn`.a(sizeProvider, itemKeyProvider, item)
    }
}
