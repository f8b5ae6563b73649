/*
 * Lays out one header row: a centered box whose content comes from BoxContentLambda, followed by a
 * badge drawn through widgetContent.renderBadge. The badge gets the checked flag and the current
 * expandedState value.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.glance.layout.wrapContentHeight

public class HeaderRowContent(
    @JvmField val widgetContent: ReminderWidget,
    @JvmField val item: ReminderWidgetParams,
    @JvmField val itemData: ReminderWidgetItem,
    @JvmField val checked: Boolean,
    @JvmField val expandedState: androidx.compose.runtime.MutableState<Boolean>
) : (androidx.glance.layout.RowScope, androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(p1: androidx.glance.layout.RowScope, p2: androidx.compose.runtime.Composer, p3: Int) {
        val `$this$Row` = p1
        val composable = p2
        val boxModifier = androidx.glance.GlanceModifier.wrapContentHeight()
        val boxModifier2 = (`$this$Row` as androidx.glance.layout.RowScope).a(boxModifier)
        val d = androidx.compose.runtime.internal.composableLambda(composable, 1778149539, true, BoxContentLambda(widgetContent, item, itemData, expandedState))
        androidx.glance.layout.Box(boxModifier2, androidx.glance.layout.Alignment.Center, d, composable, 384, 0)
        // Reading expandedState.value here, during composition, makes the row recompose and redraw
        // the badge whenever that state changes.
        val badgeValue = expandedState.value
        widgetContent.renderBadge(item, itemData, checked, badgeValue, composable, 0)
    }
}
