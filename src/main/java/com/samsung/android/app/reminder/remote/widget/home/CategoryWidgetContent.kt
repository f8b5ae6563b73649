/*
 * Renders a widget header as a Glance Row whose contents come from WidgetRowContent. With no
 * category action the row only wraps its content. Otherwise the row gets a click that sends an
 * intent to ReminderWidgetProvider tagged with this widget id. It also gets an accessibility
 * description from WidgetTitleSemantics, which is remembered across recompositions.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.glance.layout.wrapContentSize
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
        // When the low two bits of changed equal 2 and the composer's C() check holds, the body is
        // skipped up to the end of its group.
        if ((changed and 3) == 2 && (composer as ComposerImpl).C()) {
            composer.skipToGroupEnd()
        } else {
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(1847951682)
            // The header only becomes clickable when a category action is present.
            val modifier = if (categoryAction == null) {
                androidx.glance.GlanceModifier.wrapContentSize()
            } else {
                val fillModifier = androidx.glance.GlanceModifier.wrapContentSize()
                val secTypeface = ReminderWidgetUtils.secTypeface
                val intent = Intent(context, ReminderWidgetProvider::class.java)
                intent.setAction("action_click_select_category_widget")
                // The widget id extra tells the provider which widget's header was tapped.
                intent.putExtra("appWidgetId", widgetId)
                val clickableModifier = W0.b_2.c(
                    fillModifier,
                    androidx.glance.appwidget.action.h_2(intent),
                    2131231127
                )
                composerImpl.startReplaceGroup(-1633490746)
                // The description lambda is rebuilt only when the context instance or the title
                // changes. On first composition the slot holds Composer.Empty, so the lambda is
                // always created then.
                val invalid = composerImpl.changedInstance(context) or composerImpl.changed(title)
                var remembered = composerImpl.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = WidgetTitleSemantics(context, title)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val semanticsBlock = remembered as (SemanticsPropertyReceiver) -> Unit
                composerImpl.endReplaceGroup()
                clickableModifier.semantics(semanticsBlock)
            }
            // Ends the group opened before the branch, so starts and ends stay paired whichever
            // branch ran.
            composerImpl.endReplaceGroup()
            androidx.glance.layout.Row(modifier, 0, 1, androidx.compose.runtime.internal.composableLambda(composerImpl, -2107997823, true, WidgetRowContent(widgets, state, title, isEditable)), composerImpl, 3072, 0)
        }
    }
}
