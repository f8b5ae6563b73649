/*
 * Writes a reminder's dates as a single object in a one-element array, and adds nothing when dates
 * is null. Event types 9 and 11 store the array under "dates_V2" and every other type under
 * "dates", so one call sets only one of the two keys.
 */
package app.json.callback

import com.samsung.android.app.reminder.model.type.Reminder
import org.json.JSONArray
import org.json.JSONObject

class DatesSerializer : BaseJsonSerializer() {
    override fun onResult(item: Any, callback : JSONObject) {
        val reminder = item as Reminder
        val dates = reminder.dates ?: return
        val json = JSONObject()
        val array = JSONArray()
        putLong(json, "start_time", dates.startTime, 0L)
        putLong(json, "end_time", dates.endTime, 0L)
        putLong(json, "next_start_time", dates.nextStartTime, 0L)
        putLong(json, "next_end_time", dates.nextEndTime, 0L)
        // A null allDay is written as true.
        putBoolean(json, "all_day", dates.allDay, true)
        putString("rrule", dates.rrule, json)
        putLong(json, "snooze_time", dates.snoozeTime, 0L)
        putLong(json, "time_dismissed", dates.dismissedTime, 0L)
        putLong(json, "notification_time", dates.notificationTime, 0L)
        putInt(json, "event_status", dates.eventStatus, 0)
        putInt(json, "notify_type", dates.notifyType, 0)
        putString("extra", dates.preNotifyInfo, json)
        array.put(json)
        if (reminder.eventType == 9 || reminder.eventType == 11) {
            callback.put("dates_V2", array)
        } else {
            callback.put("dates", array)
        }
    }
}
