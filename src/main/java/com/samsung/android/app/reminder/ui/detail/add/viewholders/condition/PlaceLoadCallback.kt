/*
 * Serves two roles. As an RxJava map function it forwards each value to the wrapped
 * CurrentLocationMapper. As a reminder-list callback it sends a dismiss to the wearable for the
 * loaded reminders.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import com.samsung.android.app.reminder.base.utils.NotificationUtils
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.ConditionSAPlace
import com.samsung.android.app.reminder.model.type.Reminder
import io.reactivex.functions.Function as MapFunction
import java.util.HashSet

class PlaceLoadCallback(val mapper: Any) : MapFunction<Any, Any>, ReminderListCallback {

    override fun apply(value: Any): Any {
        val m = mapper as CurrentLocationMapper
        // The result is cast to ConditionSAPlace, so the mapper must return one.
        return m.invoke(value) as ConditionSAPlace
    }

    override fun onSuccess(list: List<*>) {
        // Only Reminder entries are kept, and the HashSet drops repeats.
        NotificationUtils.sendDismissToWearable(mapper as Context, HashSet(list.filterIsInstance<Reminder>()))
    }
}
