/*
 * Lays out one reminder row from two parts. The first is a box that takes the row's remaining
 * width through defaultWeight and holds ToggleSectionContent, built from the reminder and the
 * shared isChecked state. The second, drawn after it, is the header from renderHeader.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.glance.layout.wrapContentSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope

class ReminderWidgetRowContent(private val widget: ReminderWidget, private val params: ReminderWidgetParams, private val reminder: ReminderWidgetItem, private val isChecked: MutableState<Boolean>) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        Box(
            with(rowScope) { androidx.glance.GlanceModifier.wrapContentSize().defaultWeight() },
            Alignment.c,
            androidx.compose.runtime.internal.composableLambda(composer, -2098292831, true, ToggleSectionContent(widget, params, reminder, isChecked)),
            composer,
            384,
            0
        )
        // The header is emitted after the box, so it follows the toggle section within the row.
        widget.renderHeader(params, reminder, composer, 0)
    }
}
