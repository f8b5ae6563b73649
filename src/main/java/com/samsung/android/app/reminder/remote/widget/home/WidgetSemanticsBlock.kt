/*
 * Sets the spoken description for one reminder item: the item's title gets a suffix chosen by the
 * Boolean in enabledState, through ReminderWidgetUtils.getTitleWithSuffix.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.compose.runtime.MutableState
import android.content.Context
import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.contentDescription
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils

/**
 * Semantics block for accessibility.
 */
class WidgetSemanticsBlock(
    @JvmField val context: Context,
    @JvmField val widgetData: ReminderWidgetItem,
    @JvmField val enabledState: MutableState<*>
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        val typeface = ReminderWidgetUtils.secTypeface
        val title = widgetData.title
        // The cast throws if the state holds null or a value that is not a Boolean.
        val isSubscribed = enabledState.value as Boolean
        val contentDescription = ReminderWidgetUtils.getTitleWithSuffix(context, title, isSubscribed)
        semantics.contentDescription = contentDescription
    }
}
