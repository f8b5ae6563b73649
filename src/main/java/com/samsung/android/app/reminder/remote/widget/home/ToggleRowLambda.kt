package com.samsung.android.app.reminder.remote.widget.home

import action.ClickAction
import action.ClickableModifiers
import android.content.Context
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import functions.ComposableFunction0
import functions.ComposableFunction3

/**
 * Row with a check icon, a spacer and the item title; the icon, its description and the title
 * decoration all follow checkedState.
 */
class ToggleRowLambda(
    private val action: ClickAction?,
    private val context: Context,
    private val item: ReminderWidgetItem,
    private val params: ReminderWidgetParams,
    private val widgetId: Int,
    private val widget: ReminderWidget,
    private val checkedState: androidx.compose.runtime.x0_2
) : ComposableFunction3 {
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any
    ): Any {
        val composer = p2 as androidx.compose.runtime.p_2
        // Reads the state at composition, so a change to checkedState recomposes the row with the
        // other icon.
        val iconRes = if (checkedState.value as Boolean) 2131231281 else 2131231280
        val image = androidx.glance.a_2(iconRes)
        val description: String?
        if (action == null) {
            description = null
        } else {
            val checked = checkedState.value as Boolean
            description = ReminderWidgetUtils.getAccessibilityTitle(context, item.title, checked)
        }
        val composerImpl = composer as androidx.compose.runtime.y_2
        composerImpl.a0(1302937242)
        val modifier: androidx.glance.v_2
        if (action == null) {
            modifier = androidx.glance.layout.u_2.e(params.addButtonSize)
        } else {
            // Clips the icon's square of addButtonSize with a radius of 100 so the touch target is
            // round.
            val rounded = androidx.glance.appwidget.K_2.a(androidx.glance.layout.u_2.e(params.addButtonSize), 100)
            composerImpl.a0(-1224400529)
            // The click handler is remembered and rebuilt only when context, item or widgetId
            // change; checkedState is captured but not part of the key.
            val changed = composerImpl.h(context) or composerImpl.h(item) or composerImpl.d(widgetId)
            var lambda = composerImpl.N()
            if (changed || lambda === androidx.compose.runtime.o_2.a) {
                lambda = ToggleClickLambda(context, item, widgetId, checkedState)
                composerImpl.l0(lambda)
            }
            val onClick = lambda as ComposableFunction0
            composerImpl.r(false)
            modifier = ClickableModifiers.clickableWithCallback(rounded, 2131232277, onClick, composerImpl, 0)
        }
        composerImpl.r(false)
        androidx.glance.x_2.a(image, description, modifier, 0, null, composerImpl, 0, 24)
        androidx.glance.layout.d_2.a(
            androidx.glance.layout.u_2.e(params.paddingSub2),
            null,
            HomeComposableSingletons.boxContent,
            composerImpl,
            384,
            2
        )
        // Decoration 2 for a checked item, 0 otherwise, so the title styling tracks the check
        // state.
        val decoration = if (checkedState.value as Boolean) 2 else 0
        widget.renderText(item.title, null, 500, null, params.paddingSub3, decoration, 1, true, composerImpl, 14155776, 10)
        return Unit
    }
}
