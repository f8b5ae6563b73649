/*
 * Column content for a reminder list: it draws the title row and a padding element, then either a
 * boxed fallback or a lazy list of items. The fallback is chosen when
 * ReminderWidgetUtils.isEmptyOrHeaderOnly reports the items as empty or header-only for the given
 * showCompleted flag, and it hosts MonotoneListColumnContent. Otherwise a MonotoneListLazyContent
 * lambda, cached in the composer's remembered slot, feeds the list call.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.compose.ui.unit.dp
import androidx.glance.layout.padding
import androidx.glance.layout.fillMaxSize
import action.ClickAction
import action.ClickableModifiers
import android.content.Context
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
class LocationItem2(
    private val widget: ReminderWidget,
    private val context: Context,
    private val params: ReminderWidgetParams,
    private val titleIndex: Int,
    private val action: ClickAction?,
    private val items: List<ReminderWidgetItem>,
    private val showCompleted: Boolean,
    private val maxItems: Int
) : Function3<Any, Any, Any, Any> {
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any
    ): Any {
        val column = p1 as androidx.glance.layout.ColumnScope
        val composer = p2 as androidx.compose.runtime.Composer
        widget.renderTitle(context, params, titleIndex, true, action, true, composer, 199680, 0)

        widget.renderPadding(params, true, composer, 48, 0)

        val emptyModifier = androidx.glance.GlanceModifier
        // Each branch opens its own replace group with a different key, so switching between the
        // fallback and the list swaps their content as a whole.
        if (ReminderWidgetUtils.isEmptyOrHeaderOnly(items, showCompleted)) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startReplaceGroup(564434738)
            val modifier: androidx.glance.GlanceModifier
            // Both modifier variants share the same padding, paddingSub0 on start and end and
            // fontLevel11 at the bottom; a non-null action only adds a click handler on top of it.
            if (action == null) {
                val filled = emptyModifier.fillMaxSize()
                val weighted = (column as androidx.glance.layout.ColumnScope).a(filled)
                val horizontalPadding = params.paddingSub0
                modifier = weighted.padding(start = horizontalPadding.dp, end = horizontalPadding.dp, bottom = params.fontLevel11.dp)
            } else {
                val filled = emptyModifier.fillMaxSize()
                val weighted = (column as androidx.glance.layout.ColumnScope).a(filled)
                val horizontalPadding = params.paddingSub0
                modifier = ClickableModifiers.clickable(
                    weighted.padding(start = horizontalPadding.dp, end = horizontalPadding.dp, bottom = params.fontLevel11.dp),
                    action,
                    2131231127
                )
            }
            val content = androidx.compose.runtime.internal.composableLambda(composerImpl, -523124566, true, MonotoneListColumnContent(widget, context, params, items, titleIndex))
            androidx.glance.layout.Box(modifier, androidx.glance.layout.Alignment.CenterEnd, content, composerImpl, 384, 0)
            composerImpl.endReplaceGroup()
        } else {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startReplaceGroup(565795855)
            // Unlike the fallback, the list modifier carries only the bottom padding, with no
            // horizontal padding and no fillMaxSize.
            val modifier = emptyModifier.padding(bottom = params.fontLevel11.dp)
            composerImpl.startReplaceGroup(-1224400529)
            // The cached list lambda is rebuilt when any of items, widget, params, context,
            // titleIndex, action or maxItems has changed, or when the slot still holds
            // Composer.Empty on first composition; any new value captured by
            // MonotoneListLazyContent must be added to this check or stale content is reused.
            val changed = composerImpl.changedInstance(items) or composerImpl.changedInstance(widget) or composerImpl.changed(params) or
                composerImpl.changedInstance(context) or composerImpl.changed(titleIndex) or composerImpl.changedInstance(action) or
                composerImpl.changed(maxItems)
            var lambda = composerImpl.rememberedValue()
            if (changed || lambda === androidx.compose.runtime.Composer.Empty) {
                val listContent = MonotoneListLazyContent(items, widget, params, context, titleIndex, action, maxItems)
                composerImpl.updateRememberedValue(listContent)
                lambda = listContent
            }
            val listLambda = lambda as Function1<Any?, Any?>
            composerImpl.endReplaceGroup()
            androidx.glance.appwidget.lazy.j_2.a(modifier, 0, 0, listLambda, composerImpl, 0, 6)
            composerImpl.endReplaceGroup()
        }
        return Unit
    }
}
