/*
 * Acts as the callback for three sources, and the method that fires decides the owner's type: a
 * uuid list from the call-log lookup, a list result that signals completion, and a failure value
 * from a location request. For the uuid list it notifies the reminder provider and logs each uuid.
 * It then sends one analytics event per uuid whose alarm time is found, and finally asks
 * CallLogObserverManager to release the observer.
 */
package app.reminder.calllog

import android.content.Context
import app.analytics.SamsungAnalyticsHelper
import analytics.AnalyticsEventBuilder
import app.share2.LocationShareHandler
import app.permission.ReminderListCallback
import repositories.RepositoryProvider
import app.log2.AppLogger
import app.log3.WelnetixUtils
import repository.ReminderRepository
import reminder.data.ReminderProvider
import app.reminder.util.NetworkUtils
import io.reactivex.functions.Consumer
import com.samsung.android.app.reminder.model.repository.ListSuccessCallback
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.CompletionCallback

/**
 * owner must match the method used: a CallLogObserver for onSuccess, a CompletionCallback for
 * onResult and a LocationShareHandler for accept; any other type throws ClassCastException.
 */
class ReminderCallback(val owner: Any) : ListSuccessCallback,
    Consumer<Any?>, ReminderListCallback<Any?> {
    override fun onSuccess(uuids: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val uuids = uuids as List<String>
        val observer = owner as CallLogObserver
        val context: Context = observer.context
        // One change notification covers the whole batch and is skipped for an empty list.
        if (uuids.isNotEmpty()) {
            NetworkUtils.notifyChange(
                context.contentResolver, ReminderProvider.updateUri
            )
        }
        for (uuid in uuids) {
            LogUtils.logMessage("[completeCallReminders] uuid: ", uuid, "CallLogObserver")
        }
        for (uuid in uuids) {
            val alarmTime: AlarmTime? =
                (RepositoryProvider.getReminderRepository(context) as ReminderRepository).getAlarmTimeByUuid(uuid)
            // Uuids with no stored alarm time send no event.
            if (alarmTime == null) continue
            // Detail is "2" when the alert time has passed and "1" otherwise; an alert at now
            // minus 1000 ms gives "2".
            val detail =
                if (alarmTime.alertTime < System.currentTimeMillis()) "2" else "1"
            // The helper is initialized on each pass, and the event is sent only when a tracker
            // exists; otherwise only an error is logged.
            SamsungAnalyticsHelper.init(context)
            val analyticsHelper = SamsungAnalyticsHelper.tracker
            if (analyticsHelper != null) {
                AnalyticsEventBuilder().apply {
                    set("et", 1.toString())
                    setDetail(context.getString(2131952071))
                    setParams(mapOf("det" to detail))
                    if (!AppLogger.isUserBuild()) {
                        AppLogger.logInfo(
                            "AnalyticsLogger", "sendEventLog: " + this.build()
                        )
                    }
                    analyticsHelper.send(build())
                }
            } else {
                val isMissing = (analyticsHelper == null)
                val detail2 = isMissing
                AppLogger.logError("AnalyticsLogger", "isUnavailable now $detail2 false")
            }
        }
        // Runs even for an empty list, so the observer is released as soon as no active call
        // reminders remain.
        CallLogObserverManager.unregister(context, observer.source)
        AppLogger.logInfo("CallLogObserver", "[onChange] completeCallReminders finished")
    }

    override fun onResult(plans: ArrayList<Any?>) {
        AppLogger.logInfo("PlaceConditionManager", "BT permission granted")
        (owner as CompletionCallback).onComplete()
    }

    override fun accept(throwable: Any?) {
        // The failure value must be a Throwable; after logging, the handler's callback receives an
        // empty list.
        val throwable = throwable as Throwable
        WelnetixUtils.logError("[CREATE PARKING REMINDER IN SHARE] Fail to get current Location: $throwable")
        (owner as LocationShareHandler).callback.onResult(arrayListOf<Any?>())
    }
}
