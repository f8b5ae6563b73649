package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.semantics
import com.samsung.android.app.reminder.remote.widget.ReminderWidgetProvider
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils

class CategoryWidgetContent(
    val widgetId: Int,
    val categoryAction: W0.a_2?,
    val context: Context,
    val widgets: ReminderWidget,
    val state: ReminderWidgetParams,
    val title: String,
    val isEditable: Boolean
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition when inputs are unchanged and the composer allows skipping.
        if ((changed and 3) == 2 && (composer as ComposerImpl).C()) {
            composer.T()
        } else {
            val composerImpl = composer as ComposerImpl
            composerImpl.a0(1847951682)
            // The header only becomes clickable when a category action is present.
            val modifier = if (categoryAction == null) {
                androidx.glance.layout.u_2.h()
            } else {
                val fillModifier = androidx.glance.layout.u_2.h()
                val secTypeface = ReminderWidgetUtils.secTypeface
                val intent = Intent(context, ReminderWidgetProvider::class.java)
                // Clicks go to the widget provider with this action and the widget id so it can
                // tell which widget to open category selection for.
                intent.setAction("action_click_select_category_widget")
                intent.putExtra("appWidgetId", widgetId)
                val clickableModifier = W0.b_2.c(
                    fillModifier,
                    androidx.glance.appwidget.action.h_2(intent),
                    2131231127
                )
                composerImpl.a0(-1633490746)
                // The semantics lambda is remembered and rebuilt only when context or title
                // changes, avoiding a new instance per recomposition.
                val invalid = composerImpl.h(context) or composerImpl.f(title)
                var remembered = composerImpl.N()
                if (invalid || remembered === Composer.Empty) {
                    remembered = WidgetTitleSemantics(context, title)
                    composerImpl.l0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val semanticsBlock = remembered as (SemanticsPropertyReceiver) -> Unit
                composerImpl.r(false)
                clickableModifier.semantics(semanticsBlock)
            }
            // Closes the group opened before choosing the modifier, for both branches.
            composerImpl.r(false)
            androidx.glance.layout.r_2.a(
                modifier, 0, 1,
                androidx.compose.runtime.internal.g_2.c(
                    -2107997823,
                    WidgetRowContent(widgets, state, title, isEditable),
                    composerImpl
                ),
                composerImpl, 3072, 0
            )
        }
    }
}
