/*
 * Starts an edit: reads the target uuid from the bundle, fetches that reminder from the repository
 * and lets EditConfirmCallback merge and save the changes, or ReminderErrorCallback report a
 * failed fetch. A missing or empty uuid returns error "-6" at once without touching the
 * repository. The companion holds the event-type tests and the place-alarm merge that
 * EditConfirmCallback uses.
 */
package app.reminder.create

import android.content.Context
import android.os.Bundle
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import helper.ReminderHelper
import app.log3.WelnetixUtils
import repositories.RepositoryProvider
import repository.ReminderRepository

class EditReminderHandler : ReminderHelper() {
    override fun handle(
        context: Context,
        reminder: Reminder,
        bundle: Bundle,
        responseCallback: ReminderCallback
    ) {
        val repository = RepositoryProvider.getReminderRepository(context)
        val uuid = bundle.getString("CreateReminderUuid")
        if (uuid != null && uuid.isNotEmpty()) {
            WelnetixUtils.logInfo("[EDIT REMINDER HANDLER] Target uuid: $uuid")
            val successCallback = EditConfirmCallback(
                responseCallback, this, bundle, context, reminder
            )
            val errorCallback =
                ReminderErrorCallback(responseCallback, this)
            (repository as ReminderRepository).getReminder(
                uuid, successCallback, errorCallback
            )
        } else {
            WelnetixUtils.logWarning("[EDIT REMINDER HANDLER] Target uuid is empty")
            responseCallback.onResult(ReminderHelper.buildErrorResult("-6"))
        }
    }

    companion object {
        @JvmStatic
        fun isPlaceEvent(eventType: Int): Boolean {
            // Types 2, 5, 8 and 9 count as place types; 8 is also a time type below, so a reminder
            // of type 8 passes both tests.
            return eventType == 2 || eventType == 5 || eventType == 8 || eventType == 9
        }

        @JvmStatic
        fun isTimeEvent(eventType: Int): Boolean {
            return eventType == 1 || eventType == 4 || eventType == 7 || eventType == 8
        }

        @JvmStatic
        fun copyPlaceAlarm(
            reminder: Reminder,
            srcReminder: Reminder,
            eventType: Int,
            isPlaceRepetitionPresent: Boolean,
            bundle: Bundle
        ) {
            // If the target already has a place alarm and eventType is a place type, the source's
            // place fields are copied onto that existing object, keeping its other fields, and the
            // repeat type is replaced only when the bundle carries one. That path expects
            // srcReminder to have a place alarm. Otherwise the target simply shares the source's
            // place alarm, which may be null.
            val editAlarm = reminder.alarmPlace
            val templateAlarm = srcReminder.alarmPlace
            if (reminder.alarmPlace != null && isPlaceEvent(eventType)) {
                if (isPlaceRepetitionPresent) {
                    editAlarm!!.repeatType =
                        bundle.getInt("CreateReminderPlaceRepeat")
                }
                editAlarm!!.transitionType = templateAlarm!!.transitionType
                editAlarm.prevTransitionType = templateAlarm.prevTransitionType
                editAlarm.latitude = templateAlarm.latitude
                editAlarm.longitude = templateAlarm.longitude
                editAlarm.address = templateAlarm.address
                editAlarm.locality = templateAlarm.locality
                editAlarm.placeOfInterest = templateAlarm.placeOfInterest
                editAlarm.unifiedProfileType = templateAlarm.unifiedProfileType
                editAlarm.unifiedProfileName = templateAlarm.unifiedProfileName
            } else {
                reminder.alarmPlace = templateAlarm
            }
        }
    }
}
