/*
 * Passes a reminder list's success result on unchanged to a widget filter callback.
 */
package app.model

import app.widget.filter.WidgetFilterCallback
import com.samsung.android.app.reminder.model.repository.ReminderListCallback

class SuccessCallbackAdapter(private val downstream: WidgetFilterCallback) : ReminderListCallback {
    override fun onSuccess(reminders: List<*>) {
        downstream.onSuccess(reminders)
    }
}
