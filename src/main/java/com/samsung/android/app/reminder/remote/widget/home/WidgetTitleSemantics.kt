/*
 * Sets a widget header's accessibility description.
 */
package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.contentDescription
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils

class WidgetTitleSemantics(val context: Context, val title: String) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val secTypeface = ReminderWidgetUtils.secTypeface
        // The title comes first, then a space, then the localized common_category string.
        val text = title + " " + context.getString(R.string.common_category)
        receiver.contentDescription = text
    }
}
