package com.samsung.android.app.reminder.remote.widget.home

import action.ClickAction
import action.ClickableModifiers
import android.content.Context
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import functions.ComposableFunction1
import functions.ComposableFunction3

/**
 * Content for a titled list section: header, padding, then either a single boxed column (empty or
 * header-only list) or a lazy list.
 */
class LocationItem2(
    private val widget: ReminderWidget,
    private val context: Context,
    private val params: ReminderWidgetParams,
    private val titleIndex: Int,
    private val action: ClickAction?,
    private val items: List<ReminderWidgetItem>,
    private val showCompleted: Boolean,
    private val maxItems: Int
) : ComposableFunction3 {
    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any
    ): Any {
        val column = p1 as androidx.glance.layout.f
        val composer = p2 as androidx.compose.runtime.p_2
        widget.renderTitle(context, params, titleIndex, true, action, true, composer, 199680, 0)

        widget.renderPadding(params, true, composer, 48, 0)

        val emptyModifier = androidx.glance.t_2.a
        // Both branches open a group with a0 and must close it with r(false), so the composer's
        // group nesting stays balanced whichever path runs.
        if (ReminderWidgetUtils.isEmptyOrHeaderOnly(items, showCompleted)) {
            val composerImpl = composer as androidx.compose.runtime.y_2
            composerImpl.a0(564434738)
            val modifier: androidx.glance.v_2
            // The two modifiers differ only in the click wrapper; with no action the placeholder
            // box is not clickable.
            if (action == null) {
                val filled = androidx.glance.layout.u_2.b(emptyModifier)
                val weighted = (column as androidx.glance.layout.g_2).a(filled)
                val horizontalPadding = params.paddingSub0
                modifier = androidx.glance.layout.p_2.e(weighted, horizontalPadding, 0.0f, horizontalPadding, params.fontLevel11, 2)
            } else {
                val filled = androidx.glance.layout.u_2.b(emptyModifier)
                val weighted = (column as androidx.glance.layout.g_2).a(filled)
                val horizontalPadding = params.paddingSub0
                modifier = ClickableModifiers.clickable(
                    androidx.glance.layout.p_2.e(weighted, horizontalPadding, 0.0f, horizontalPadding, params.fontLevel11, 2),
                    action,
                    2131231127
                )
            }
            val content = androidx.compose.runtime.internal.g_2.c(
                -523124566,
                MonotoneListColumnContent(widget, context, params, items, titleIndex),
                composerImpl
            )
            androidx.glance.layout.d_2.a(modifier, androidx.glance.layout.c_2.f, content, composerImpl, 384, 0)
            composerImpl.r(false)
        } else {
            val composerImpl = composer as androidx.compose.runtime.y_2
            composerImpl.a0(565795855)
            val modifier = androidx.glance.layout.p_2.e(emptyModifier, 0.0f, 0.0f, 0.0f, params.fontLevel11, 7)
            // Remembers the lazy-list content: it is rebuilt only when one of the captured inputs
            // changed or the slot is still empty.
            composerImpl.a0(-1224400529)
            val changed = composerImpl.h(items) or composerImpl.h(widget) or composerImpl.f(params) or
                composerImpl.h(context) or composerImpl.d(titleIndex) or composerImpl.h(action) or
                composerImpl.d(maxItems)
            var lambda = composerImpl.N()
            // Comparing against the empty-slot marker covers the first composition, when nothing
            // has been stored yet.
            if (changed || lambda === androidx.compose.runtime.o_2.a) {
                val listContent = MonotoneListLazyContent(items, widget, params, context, titleIndex, action, maxItems)
                composerImpl.l0(listContent)
                lambda = listContent
            }
            val listLambda = lambda as ComposableFunction1
            composerImpl.r(false)
            // The group opened above is closed right after the remembered lambda is read, and the
            // outer group is closed after the list, in reverse order of opening.
            androidx.glance.appwidget.lazy.j_2.a(modifier, 0, 0, listLambda, composerImpl, 0, 6)
            composerImpl.r(false)
        }
        return Unit
    }
}
