/*
 * Fills in a widget's empty-state text and click target from the lists that WidgetListStore holds
 * for one widget id, then draws the collection on a new thread. invoke first reads the normal
 * items, the completed items and the switch state. It then picks a message and the text view that
 * shows it, and sets a click intent on the empty root unless the layout type is 4. Last, it starts
 * a WidgetCollectionTask with those same three values.
 */
package com.samsung.android.app.reminder.remote.widget

import com.samsung.android.app.reminder.R

import android.app.PendingIntent
import android.content.Intent
import android.view.View
import com.samsung.android.app.reminder.remote.widget.home.ListWidgetSize
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils

class EmptyStateViewUpdater(
    val holder: WidgetHolder,
    val widgetId: Int
) : Function0<Any> {

    override fun invoke(): Any {
        val normalItems = WidgetListStore.getNormalItems(widgetId)
        val completedItems = WidgetListStore.getCompletedItems(widgetId)
        val switchCheckState = WidgetListStore.switchCheckStates.get(widgetId)
        val state = holder.builder
        val wId = state.widgetId
        val context = state.context
        // A null list counts as zero items.
        val normalCount = normalItems?.size ?: 0
        val completedCount = completedItems?.size ?: 0

        val messageResId: Int
        val showMessage: Boolean

        // Only an all-completed list gets a special message. With 0 normal and 3 completed items,
        // a MEDIUM widget shows the clear-filter text in the message view, and any other size puts
        // the switch-off text in the plain empty view. Every other case uses the plus text.
        if (normalCount == 0 && completedCount != 0) {
            val widgetSize = WidgetUtils.getListWidgetSize(wId, context)
            if (widgetSize == ListWidgetSize.MEDIUM) {
                messageResId = R.string.empty_state_clear_filter_text
                showMessage = true
            } else {
                messageResId = R.string.empty_state_switch_off_text
                showMessage = false
            }
        } else {
            messageResId = R.string.empty_state_plus_text
            showMessage = false
        }

        val emptyText = context.getString(messageResId)

        val textViewId = if (showMessage) {
            R.id.widget_empty_message_text
        } else {
            R.id.widget_empty_text
        }
        val rv = state.remoteViews
        rv.setTextViewText(textViewId, emptyText)

        // Exactly one of the two text views stays visible, so text left over from an earlier
        // update in the other view is hidden.
        if (showMessage) {
            rv.setViewVisibility(R.id.widget_empty_message_text, View.VISIBLE)
            rv.setViewVisibility(R.id.widget_empty_text, View.GONE)
        } else {
            rv.setViewVisibility(R.id.widget_empty_message_text, View.GONE)
            rv.setViewVisibility(R.id.widget_empty_text, View.VISIBLE)
        }

        if (state.layoutType != 4) {
            // Select broadcast when there are items, the title intent otherwise
            val intent = if (normalCount != 0) {
                val inst = Intent(context, state.providerClass)
                inst.action = "com.samsung.android.app.reminder.widget.SELECT"
                inst.putExtra("appWidgetId", wId)
                // The request code wId * 10 (widget 7 gives 70) keeps each widget's broadcast a
                // separate PendingIntent, since extras alone do not tell pending intents apart.
                PendingIntent.getBroadcast(
                    context,
                    wId * 10,
                    inst,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                state.buildTitleIntent()
            }
            rv.setOnClickPendingIntent(R.id.widget_empty_root, intent)
        }

        val drawTask = WidgetCollectionTask(state, normalItems, completedItems, switchCheckState)
        Thread(drawTask).start()

        return Unit
    }
}
