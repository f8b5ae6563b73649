package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context

/**
 * Same as the item row, but the column content is RowToggleContent and no divider flag is passed.
 */
public class ItemRowWithoutSubtitleContent(
    @JvmField val icon: W0.a_2?,
    @JvmField val context: Context,
    @JvmField val itemData: ReminderWidgetItem,
    @JvmField val item: ReminderWidgetParams,
    @JvmField val config: ReminderWidgetDataView,
    @JvmField val index: Int,
    @JvmField val isEnabled: androidx.compose.runtime.x0_2<Boolean>,
    @JvmField val widgetContent: ReminderWidget
) : (androidx.glance.layout.s_2, androidx.compose.runtime.p_2, Int) -> Unit {
    override fun invoke(p1: androidx.glance.layout.s_2, p2: androidx.compose.runtime.p_2, p3: Int) {
        val `$this$Row` = p1
        // One of two drawables, picked by isEnabled, so the icon follows the current state.
        val checkedState =
            if (isEnabled.value) 2131231281 else 2131231280
        val imageProvider = androidx.glance.a_2(checkedState)
        // Only a clickable icon gets a spoken description; with no icon, the image has none.
        val contentDescription =
            if (icon == null) null else {
                com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils.getAccessibilityTitle(context, itemData.title, isEnabled.value)
            }
        val composable = p2 as androidx.compose.runtime.y_2
        composable.a0(1994511457)
        val sizeModifier: androidx.glance.v_2

        if (icon == null) {
            sizeModifier = androidx.glance.layout.u_2.e(item.checkBoxSize)
        } else {
            val iconModifier = androidx.glance.appwidget.K_2.a(androidx.glance.layout.u_2.e(item.checkBoxSize), 100)

            val iconResId = com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils.getIconResId(config.iconStyle)
            composable.a0(-1224400529)
            // The click callback is cached per composition and rebuilt when context, itemData or
            // index changes.
            val lambdaInvalid = composable.h(context) or composable.h(itemData) or composable.d(index)
            var provider = composable.N()
            if (lambdaInvalid || provider === androidx.compose.runtime.o_2.a) {
                val clickCallback = ItemClickCallbackAlt(context, itemData, index, isEnabled)
                provider = clickCallback
                composable.l0(provider)
            }
            @Suppress("UNCHECKED_CAST")
            val lambdaProvider = provider as () -> Unit
            // Closes the inner group; it must come before b_2.a so that the group nesting matches
            // the other branch.
            composable.r(false)
            sizeModifier = W0.b_2.a(
                iconModifier,
                iconResId,
                lambdaProvider,
                composable,
                0
            )
        }
        // Closes the group opened with key 1994511457, for both icon branches.
        composable.r(false)
        // The enabled state tints with field d and the disabled state with field c of the same
        // theme object.
        val iconColorProvider = if (isEnabled.value) {
            composable.a0(1994539458)
            val iconColor = (composable.j(androidx.glance.k_2.e) as c1.a_2).d
            composable.r(false)
            iconColor
        } else {
            composable.a0(1994540832)
            val b = (composable.j(androidx.glance.k_2.e) as c1.a_2).c
            composable.r(false)
            b
        }
        androidx.glance.x_2.a(
            imageProvider,
            contentDescription,
            sizeModifier,
            0,
            androidx.glance.h_2(androidx.glance.z_2(iconColorProvider)),
            composable,
            32768,
            8
        )
        val columnModifier = (`$this$Row` as androidx.glance.layout.t_2).a(androidx.glance.layout.u_2.b(androidx.glance.t_2.a))
        val paddedColumnModifier = androidx.glance.layout.p_2.e(columnModifier, item.paddingStandard3, 0.0f, 0.0f, 0.0f, 14)
        // isEnabled goes to RowToggleContent as well, so the text side follows the same state as
        // the icon.
        val d = androidx.compose.runtime.internal.g_2.c(
            1756308398,
            RowToggleContent(widgetContent, item, itemData, isEnabled),
            composable
        )
        androidx.glance.layout.d_2.a(
            paddedColumnModifier,
            androidx.glance.layout.c_2.e,
            d,
            composable,
            384,
            0
        )
    }
}
