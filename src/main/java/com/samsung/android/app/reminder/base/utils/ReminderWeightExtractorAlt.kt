/*
 * Same mapping as ReminderWeightExtractor: a Reminder's weight, failing the cast for any other
 * argument.
 */
package com.samsung.android.app.reminder.base.utils

import com.samsung.android.app.reminder.model.type.Reminder
class ReminderWeightExtractorAlt : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? = (obj as Reminder).weight
}
