package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context

public class ReminderItemRowContent(
    @JvmField val icon: W0.a_2?,
    @JvmField val context: Context,
    @JvmField val itemData: ReminderWidgetItem,
    @JvmField val item: ReminderWidgetParams,
    @JvmField val config: ReminderWidgetDataView,
    @JvmField val index: Int,
    @JvmField val isEnabled: androidx.compose.runtime.x0_2<Boolean>,
    @JvmField val widgetContent: ReminderWidget,
    @JvmField val showDivider: Boolean
) : (androidx.glance.layout.s_2, androidx.compose.runtime.p_2, Int) -> Unit {
    /**
     * Draws the item's leading icon, then the header column with a start padding of
     * paddingStandard3.
     */
    override fun invoke(p1: androidx.glance.layout.s_2, p2: androidx.compose.runtime.p_2, p3: Int) {
        val `$this$Row` = p1
        // One of two drawables, picked by isEnabled, so the icon follows the current state.
        val drawableResId =
            if (isEnabled.value) 2131231281 else 2131231280
        val imageProvider = androidx.glance.a_2(drawableResId)
        // Only a clickable icon gets a spoken description; with no icon, the image has none.
        val contentDescription =
            if (icon == null) null else {
                com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils.getAccessibilityTitle(context, itemData.title, isEnabled.value)
            }
        val composable = p2 as androidx.compose.runtime.y_2
        composable.a0(1828598707)
        val clickActionModifier: androidx.glance.v_2
        // Without an icon the image only gets a size and no click action.
        if (icon == null) {
            clickActionModifier = androidx.glance.layout.u_2.e(item.checkBoxSize)
        } else {
            val adjustedModifier = androidx.glance.appwidget.K_2.a(androidx.glance.layout.u_2.e(item.checkBoxSize), 100)
            val resId = com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils.getIconResId(config.iconStyle)
            composable.a0(-1224400529)

            // The cached click callback is rebuilt when context, itemData or index changes, or
            // when nothing is cached yet.
            val lambdaInvalid = composable.h(context) or composable.h(itemData) or composable.d(index)

            var lambdaValue = composable.N()
            if (lambdaInvalid || lambdaValue === androidx.compose.runtime.o_2.a) {
                lambdaValue = ItemClickCallback(context, itemData, index, isEnabled)
                composable.l0(lambdaValue)
            }
            // Closes the group opened for the callback cache; every a0 here must be matched by one
            // r(false).
            composable.r(false)
            @Suppress("UNCHECKED_CAST")
            val callback = lambdaValue as () -> Unit
            clickActionModifier = W0.b_2.a(
                adjustedModifier,
                resId,
                callback,
                composable,
                0
            )
        }
        composable.r(false)
        // The tint comes from a different field of the same theme object in each state; each
        // branch has its own group key so the two paths do not mix.
        val colorProvider = if (isEnabled.value) {
            composable.a0(1828627411)
            val b = (composable.j(androidx.glance.k_2.e) as c1.a_2).d
            composable.r(false)
            b
        } else {
            composable.a0(1828628785)
            val b = (composable.j(androidx.glance.k_2.e) as c1.a_2).c
            composable.r(false)
            b
        }
        androidx.glance.x_2.a(
            imageProvider,
            contentDescription,
            clickActionModifier,
            0,
            androidx.glance.h_2(androidx.glance.z_2(colorProvider)),
            composable,
            32768,
            8
        )
        val columnModifier = (`$this$Row` as androidx.glance.layout.t_2).a(androidx.glance.layout.u_2.b(androidx.glance.t_2.a))
        val paddedColumnModifier = androidx.glance.layout.p_2.e(columnModifier, item.paddingStandard3, 0.0f, 0.0f, 0.0f, 14)
        // showDivider is passed into the slot HeaderRowContent calls checked, and isEnabled into
        // its expandedState.
        val d = androidx.compose.runtime.internal.g_2.c(
            1690823749,
            HeaderRowContent(widgetContent, item, itemData, showDivider, isEnabled),
            composable
        )
        androidx.glance.layout.r_2.a(
            paddedColumnModifier,
            0,
            1,
            d,
            composable,
            3072,
            0
        )
    }
}
