package com.samsung.android.app.reminder.remote.widget.home

/**
 * Row content lambda for an item's header; the box holds the title content and the badge is drawn
 * after it in the same row.
 */
public class HeaderRowContent(
    @JvmField val widgetContent: ReminderWidget,
    @JvmField val item: ReminderWidgetParams,
    @JvmField val itemData: ReminderWidgetItem,
    @JvmField val checked: Boolean,
    @JvmField val expandedState: androidx.compose.runtime.x0_2<Boolean>
) : (androidx.glance.layout.s_2, androidx.compose.runtime.p_2, Int) -> Unit {
    override fun invoke(p1: androidx.glance.layout.s_2, p2: androidx.compose.runtime.p_2, p3: Int) {
        val `$this$Row` = p1
        val composable = p2
        val boxModifier = androidx.glance.layout.u_2.g(androidx.glance.t_2.a)
        val boxModifier2 = (`$this$Row` as androidx.glance.layout.t_2).a(boxModifier)
        // The box content is wrapped with a fixed key so recomposition can match the group across
        // frames.
        val d = androidx.compose.runtime.internal.g_2.c(
            1778149539,
            BoxContentLambda(widgetContent, item, itemData, expandedState),
            composable
        )
        androidx.glance.layout.d_2.a(
            boxModifier2,
            androidx.glance.layout.c_2.e,
            d,
            composable,
            384,
            0
        )
        // The badge is given the current expanded state, so it is read again on each
        // recomposition.
        val badgeValue = expandedState.value
        widgetContent.renderBadge(item, itemData, checked, badgeValue, composable, 0)
    }
}
