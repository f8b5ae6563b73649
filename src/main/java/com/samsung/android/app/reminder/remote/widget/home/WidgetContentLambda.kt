package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import functions.ComposableFunction2
import kotlin.jvm.internal.Ref
import palette.WidgetColors

/**
 * Applies the colours held in state around the section chosen by ContextMenuHolder.
 */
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
) : ComposableFunction2 {
    override fun invoke(
        p1: Any,
        p2: Any
    ): Any {
        val composer = p1 as androidx.compose.runtime.p_2
        // skip the group when nothing has changed
        if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.y_2).C()) {
            (composer as androidx.compose.runtime.y_2).T()
        } else {
            // Reads the colour reference at composition time, so whatever state.element holds then
            // is what the content uses.
            val colors = state.element
            androidx.glance.w.a(
                colors,
                androidx.compose.runtime.internal.g_2.c(
                    -1453519821,
                    ContextMenuHolder(count, widget, context, params, widthMode, heightMode, reminderState, titleIndex, dataView),
                    composer
                ),
                composer,
                48,
                0
            )
        }
        return Unit
    }
}
