/*
 * Top-level widget content that wraps the body in GlanceTheme, using the WidgetColors currently
 * held in the shared state reference and ContextMenuHolder as the themed content.
 */
package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import kotlin.jvm.internal.Ref
import palette.WidgetColors

class WidgetContentLambda(
    private val state: Ref.ObjectRef<WidgetColors>,
    private val count: Ref.IntRef,
    private val widget: ReminderWidget,
    private val context: Context,
    private val params: ReminderWidgetParams,
    private val widthMode: Int,
    private val heightMode: Int,
    private val reminderState: ReminderWidgetState,
    private val titleIndex: Int,
    private val dataView: ReminderWidgetDataView
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val composer = p1 as androidx.compose.runtime.Composer
        // skip the group when nothing has changed
        if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.Composer).skipping) {
            (composer as androidx.compose.runtime.Composer).skipToGroupEnd()
        } else {
            // The colors are read from the Ref.ObjectRef on each invocation, not at construction;
            // count is forwarded as the same IntRef object, so ContextMenuHolder reads its value
            // only when it runs.
            val colors = state.element
            androidx.glance.GlanceTheme(colors, androidx.compose.runtime.internal.composableLambda(composer, -1453519821, true, ContextMenuHolder(count, widget, context, params, widthMode, heightMode, reminderState, titleIndex, dataView)), composer, 48, 0)
        }
        return Unit
    }
}
