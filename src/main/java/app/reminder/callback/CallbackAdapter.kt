/*
 * Routes three callback interfaces onto one target whose type must fit the method called: a
 * reminder list is stored into a Kotlin Ref.ObjectRef, a single reminder's uuid is emitted to an
 * RxJava SingleEmitter, and run closes an HTTP connection. A target of the wrong type throws
 * ClassCastException.
 */
package app.reminder.callback

import app.log3.WelnetixUtils
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.scsp.error.FaultBarrier
import com.samsung.scsp.framework.core.network.base.NetworkImpl
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref
import io.reactivex.SingleEmitter as LocationCallback

class CallbackAdapter(val target: Any) :
    ReminderListCallback,
    FaultBarrier.ThrowableRunnable,
    ReminderCallback {

    // ReminderListCallback -> onSuccess
    override fun onSuccess(reminders: List<*>?) {
        // A null list throws here, so the reference keeps its previous element.
        @Suppress("UNCHECKED_CAST")
        val reminders = reminders as MutableList<Reminder>
        val list = target as Ref.ObjectRef<MutableList<Reminder>>
        list.element = reminders
    }

    // ReminderCallback -> onReminder
    override fun onReminder(reminder: Reminder) {
        val callback = target as LocationCallback<String>
        WelnetixUtils.logInfo("[CREATE PARKING REMINDER] Update Saved Reminder has succeeded")
        callback.onSuccess(reminder.uuid)
    }

    // ThrowableRunnable -> run
    override fun run() {
        NetworkImpl.closeConnection(target as HttpURLConnection)
    }
}
