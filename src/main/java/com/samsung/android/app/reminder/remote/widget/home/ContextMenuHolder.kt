/*
 * Composable content that picks one of four renderings of the reminder widget body from the shared
 * counter count.element: 0 draws the context menu, 1 a placeholder, 2 a row list and 3 a lazy
 * list, each through ReminderWidget. Because count is a Ref.IntRef, the branch follows whatever
 * value the holder carries when Compose invokes this lambda, not a value fixed at construction.
 */
package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import kotlin.jvm.internal.Ref

class ContextMenuHolder(
    private val count: Ref.IntRef,
    private val widget: ReminderWidget,
    private val context: Context,
    private val params: ReminderWidgetParams,
    private val widthMode: Int,
    private val titleIndex: Int,
    private val state: ReminderWidgetState,
    private val maxItems: Int,
    private val dataView: ReminderWidgetDataView
) : Function2<Any, Any, Any> {
    override fun invoke(
        p1: Any,
        p2: Any
    ): Any {
        val composer = p1 as androidx.compose.runtime.Composer
        // skip the group when nothing has changed
        if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            val composerImpl = composer as androidx.compose.runtime.Composer
            // Each branch wraps its work in its own startReplaceGroup/endReplaceGroup pair with a
            // distinct key, so moving between branches replaces the previous group's content;
            // every start must be matched by an end in the same branch or the composer's group
            // stack goes out of balance.
            when (count.element) {
                0 -> {
                    composerImpl.startReplaceGroup(-968163088)
                    // Compact mode is on only when titleIndex is exactly 1; titleIndex 0 or 2
                    // renders the full menu.
                    val compact = titleIndex == 1
                    widget.renderContextMenu(context, widthMode, params, compact, composerImpl, 0)
                    composerImpl.endReplaceGroup()
                }
                1 -> {
                    composerImpl.startReplaceGroup(-968171829)
                    widget.renderPlaceholder(context, params, composerImpl, 0)
                    composerImpl.endReplaceGroup()
                }
                2 -> {
                    composerImpl.startReplaceGroup(52954168)
                    val reminders = state.reminders
                    // The header action is built from the same context, maxItems and titleIndex as
                    // in branch 3, so both list layouts share the same header click behaviour.
                    val headerAction = ReminderWidgetUtils.getHeaderClickAction(context, maxItems, titleIndex)
                    widget.renderRowList(
                        context,
                        params,
                        dataView,
                        reminders,
                        widthMode,
                        maxItems,
                        titleIndex,
                        headerAction,
                        composerImpl,
                        0,
                        0
                    )
                    composerImpl.endReplaceGroup()
                }
                3 -> {
                    composerImpl.startReplaceGroup(-968148982)
                    val reminders = state.reminders
                    // Only the lazy list gets the completed flag pulled out of dataView; the row
                    // list in branch 2 receives the whole dataView instead.
                    val showCompleted = dataView.showCompleted
                    widget.renderLazyList(
                        context,
                        params,
                        reminders,
                        maxItems,
                        titleIndex,
                        showCompleted,
                        ReminderWidgetUtils.getHeaderClickAction(context, maxItems, titleIndex),
                        composerImpl,
                        0,
                        0
                    )
                    composerImpl.endReplaceGroup()
                }
                else -> {
                    // Any other count, such as -1 or 4, still opens and closes a group but draws
                    // nothing.
                    composerImpl.startReplaceGroup(53674639)
                    composerImpl.endReplaceGroup()
                }
            }
        }
        return Unit
    }
}
