/*
 * Row content for one reminder with a toggle image, a small spacer box and the title. The icon and
 * the text decoration come from checkedState, which is also handed to ToggleClickLambda, so a
 * click can update the same state that drives this drawing. When action is null the image is
 * neither clickable nor given a description.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.compose.ui.unit.dp
import androidx.glance.layout.size
import action.ClickAction
import action.ClickableModifiers
import android.content.Context
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import functions.ComposableFunction0
class ToggleRowLambda(
    private val action: ClickAction?,
    private val context: Context,
    private val item: ReminderWidgetItem,
    private val params: ReminderWidgetParams,
    private val widgetId: Int,
    private val widget: ReminderWidget,
    private val checkedState: androidx.compose.runtime.MutableState<Boolean>
) : Function3<Any, Any, Any, Any> {
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any
    ): Any {
        val composer = p2 as androidx.compose.runtime.Composer
        // Reading checkedState.value during composition subscribes this content to the state, so a
        // change to it recomposes the row with the other icon and decoration.
        val iconRes = if (checkedState.value as Boolean) 2131231281 else 2131231280
        val image = androidx.glance.ImageProvider(iconRes)
        val description: String?
        if (action == null) {
            description = null
        } else {
            val checked = checkedState.value as Boolean
            description = ReminderWidgetUtils.getAccessibilityTitle(context, item.title, checked)
        }
        val composerImpl = composer as androidx.compose.runtime.Composer
        composerImpl.startReplaceGroup(1302937242)
        val modifier: androidx.glance.GlanceModifier
        if (action == null) {
            modifier = androidx.glance.GlanceModifier.size(params.addButtonSize.dp)
        } else {
            val rounded = androidx.glance.appwidget.K_2.a(androidx.glance.GlanceModifier.size(params.addButtonSize.dp), 100)
            composerImpl.startReplaceGroup(-1224400529)
            // The click lambda is rebuilt only when context, item or widgetId changes, or on first
            // use while the slot holds Composer.Empty; checkedState is not part of this check, so
            // a new state object alone keeps the earlier lambda.
            val changed = composerImpl.changedInstance(context) or composerImpl.changedInstance(item) or composerImpl.changed(widgetId)
            var lambda = composerImpl.rememberedValue()
            if (changed || lambda === androidx.compose.runtime.Composer.Empty) {
                lambda = ToggleClickLambda(context, item, widgetId, checkedState)
                composerImpl.updateRememberedValue(lambda)
            }
            val onClick = lambda as ComposableFunction0
            composerImpl.endReplaceGroup()
            modifier = ClickableModifiers.clickableWithCallback(rounded, 2131232277, onClick, composerImpl, 0)
        }
        composerImpl.endReplaceGroup()
        androidx.glance.Image(image, description, modifier, 0, null, composerImpl, 0, 24)
        androidx.glance.layout.Box(androidx.glance.GlanceModifier.size(params.paddingSub2.dp), null, HomeComposableSingletons.boxContent, composerImpl, 384, 2)
        val decoration = if (checkedState.value as Boolean) 2 else 0
        // The title is drawn at fontLevel14 with 1 in the position where RadioRowLambda passes its
        // caller's maxLines.
        widget.renderText(item.title, null, 500, null, params.fontLevel14, decoration, 1, true, composerImpl, 14155776, 10)
        return Unit
    }
}
