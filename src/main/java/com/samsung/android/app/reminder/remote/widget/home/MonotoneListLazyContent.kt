/*
 * Supplies the body of a lazy column by passing three things to the scope's a method: the item
 * count, a MonotoneItemKeyProvider over the list, and a composable lambda instance wrapping
 * MonotoneItemContentProvider.
 */
package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context

public class MonotoneListLazyContent(
    @JvmField val items: List<ReminderWidgetItem>,
    @JvmField val widgetContent: ReminderWidget,
    @JvmField val item: ReminderWidgetParams,
    @JvmField val context: Context,
    @JvmField val index: Int,
    @JvmField val icon: W0.a_2?,
    @JvmField val itemCount: Int
) : (androidx.glance.appwidget.lazy.i_2) -> Unit {
    override fun invoke(p1: androidx.glance.appwidget.lazy.i_2) {
        val `$this$LazyColumn` = p1
        val sizeProvider = items.size
        val itemKeyProvider = MonotoneItemKeyProvider(items)
        val itemContentProvider = MonotoneItemContentProvider(
            items,
            widgetContent,
            item,
            context,
            index,
            icon,
            itemCount
        )
        val item = androidx.compose.runtime.internal.composableLambdaInstance(33490014, true, itemContentProvider)
        `$this$LazyColumn`.a(sizeProvider, itemKeyProvider, item)
    }
}
