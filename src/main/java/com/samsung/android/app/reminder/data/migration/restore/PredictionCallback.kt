package com.samsung.android.app.reminder.data.migration.restore

import com.samsung.android.app.reminder.ui.detail.add.viewholders.ReminderTextViewHolder
import com.samsung.android.libcalendar.libautocomplete.data.DateTimeEntityResult

/**
 * The description function the title row gives its prediction provider (AutoCompleteTypeConsumer:
 * `PredictionCallback(holder, 1)`). The row has no text of its own for an entity, so it returns
 * null and each date/time suggestion shows its formatted date/time text.
 */
class PredictionCallback(val holder: ReminderTextViewHolder, val kind: Int) : EntityTextFunction {
    override fun apply(entity: DateTimeEntityResult): String? = null
}
