/*
 * Writes a reminder's alarm as flat keys on the callback object, choosing the alarm kinds by
 * eventType. Types 1, 4 and 7 use the time alarm, 5 and 9 the place alarm, and 6 and 11 the
 * occasion alarm. Types 8 and 10 use the time alarm plus any place or occasion alarm. Other types
 * and null alarms write nothing. Every kind writes the same unsuffixed keys through
 * putAlarmFields, so the last call wins, and each kind also keeps a suffixed copy.
 */
package app.json.callback

import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Reminder
import org.json.JSONObject

class ReminderEventSerializer : BaseJsonSerializer() {
    override fun onResult(item: Any, callback: JSONObject) {
        val reminder = item as Reminder
        when (reminder.eventType) {
            1 -> {
                val alarmTime = reminder.alarmTime
                if (alarmTime != null) {
                    putAlarmTimeFields(callback, alarmTime)
                }
            }
            4,
            7 -> {
                val alarmTime = reminder.alarmTime
                if (alarmTime != null) {
                    putAlarmTimeFields(callback, alarmTime)
                }
            }
            5,
            9 -> {
                val alarmPlace = reminder.alarmPlace
                if (alarmPlace != null) {
                    // includePlainEventType is false only for type 9, so only a type-5 reminder
                    // without a during option gets event_type 2.
                    putPlaceFields(callback, alarmPlace, reminder.eventType != 9)
                }
            }
            6,
            11 -> {
                val alarmOccasion = reminder.alarmOccasion
                if (alarmOccasion != null) {
                    // Same rule for occasions: a type-6 reminder without a during option gets
                    // event_type 3, and type 11 never does.
                    putOccasionFields(callback, alarmOccasion, reminder.eventType != 11)
                }
            }
            8,
            10 -> {
                val alarmPlace = reminder.alarmPlace
                val alarmOccasion = reminder.alarmOccasion
                val alarmTime = reminder.alarmTime
                // With no time alarm this branch writes nothing, even when a place or occasion
                // alarm is set.
                if (alarmTime != null) {
                    putAlarmTimeFields(callback, alarmTime)
                    // The plain alarm fields come from the repeating alarm when only that one repeats.
                    if (alarmPlace != null) {
                        // This call refills the unsuffixed keys from the place alarm, overwriting
                        // the time alarm's values written just above. The choice below then
                        // settles them.
                        putPlaceFields(callback, alarmPlace, false)
                        // Example: time repeatType 0 and place repeatType 2 keep the place values.
                        // Time repeatType 1, or place repeatType 0, writes the time alarm's values
                        // back.
                        if (alarmTime.repeatType == 0 && alarmPlace.repeatType > 0) {
                            putAlarmFields(callback, alarmPlace)
                        } else {
                            putAlarmFields(callback, alarmTime)
                        }
                    }
                    // When both place and occasion are set, the occasion pass runs last. Its
                    // during_option times and its choice of unsuffixed alarm fields replace the
                    // place ones.
                    if (alarmOccasion != null) {
                        putOccasionFields(callback, alarmOccasion, false)
                        if (alarmTime.repeatType == 0 && alarmOccasion.repeatType > 0) {
                            putAlarmFields(callback, alarmOccasion)
                        } else {
                            putAlarmFields(callback, alarmTime)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Writes the unsuffixed alarm keys shared by every alarm kind. sound_type is derived from
         * alertType through Alarm.getLegacySoundType.
         */
        fun putAlarmFields(callback: JSONObject, alarm: Alarm) {
            putInt(callback, "event_status", alarm.eventStatus, 0)
            putInt(callback, "repeat_type", alarm.repeatType, 0)
            putLong(callback, "snooze_time", alarm.snoozeTime, 0)
            putLong(callback, "time_dismissed", alarm.dismissedTime, 0)
            putLong(callback, "notification_time", alarm.notificationTime, 0)
            putInt(callback, "alert_type", alarm.alertType, 0x10)
            putInt(callback, "sound_type", Alarm.getLegacySoundType(alarm.alertType), 0x10)
        }

        /**
         * Writes the same fields as putAlarmFields plus notify_type, each key ending in the
         * suffix, such as "repeat_type_location_event". These survive later overwrites of the
         * unsuffixed keys.
         */
        fun putAlarmFieldsWithSuffix(callback: JSONObject, alarm: Alarm, suffix: String) {
            putInt(callback, "event_status_$suffix", alarm.eventStatus, 0)
            putInt(callback, "repeat_type_$suffix", alarm.repeatType, 0)
            putLong(callback, "snooze_time_$suffix", alarm.snoozeTime, 0)
            putLong(callback, "time_dismissed_$suffix", alarm.dismissedTime, 0)
            putLong(callback, "notification_time_$suffix", alarm.notificationTime, 0)
            putInt(callback, "alert_type_$suffix", alarm.alertType, 0x10)
            putInt(callback, "sound_type_$suffix", Alarm.getLegacySoundType(alarm.alertType), 0x10)
            putInt(callback, "notify_type_$suffix", alarm.notifyType, 0)
        }

        /**
         * Writes the occasion alarm's unsuffixed fields, its "occasion_event" copies and the
         * occasion details. event_type is set to 3 only when the occasion has no during option and
         * includePlainEventType is true; otherwise any existing event_type stays.
         */
        fun putOccasionFields(callback: JSONObject, occasion: AlarmOccasion, includePlainEventType: Boolean) {
            putAlarmFields(callback, occasion)
            putAlarmFieldsWithSuffix(callback, occasion, "occasion_event")
            putString("occasion_key", occasion.occasionKey, callback)
            putInt(callback, "occasion_type", occasion.occasionType, 0)
            putInt(callback, "occasion_event_type", occasion.occasionEventType, 0)
            putInt(callback, "occasion_event_repeat_type", occasion.repeatType, 0)
            putInt(callback, "occasion_event_info1", occasion.occasionEventInfo1, 0)
            putInt(callback, "occasion_event_info2", occasion.occasionEventInfo2, 0)
            putString("occasion_name", occasion.occasionName, callback)
            putString("occasion_info1", occasion.occasionInfo1, callback)
            putString("occasion_info2", occasion.occasionInfo2, callback)
            putString("occasion_info3", occasion.occasionInfo3, callback)
            putLong(callback, "during_option_start_time", occasion.duringOptionStartTime, 0)
            putLong(callback, "during_option_end_time", occasion.duringOptionEndTime, 0)
            if (!occasion.hasDuringOption() && includePlainEventType) {
                callback.put("event_type", 3)
            }
        }

        /**
         * Writes the place alarm's unsuffixed fields, its "location_event" copies, the location
         * details and the during-option times. event_type becomes 2 only with no during option and
         * includePlainEventType true.
         */
        fun putPlaceFields(callback: JSONObject, place: AlarmPlace, includePlainEventType: Boolean) {
            putAlarmFields(callback, place)
            putAlarmFieldsWithSuffix(callback, place, "location_event")
            putInt(callback, "transition_type", place.transitionType, 0)
            putInt(callback, "prev_transition_type", place.prevTransitionType, 0)
            // A NaN or infinite latitude, longitude or radius is logged by putDouble and its key
            // is left out.
            putDouble(callback, "latitude", place.latitude)
            putDouble(callback, "longitude", place.longitude)
            putString("address", place.address, callback)
            putString("locality", place.locality, callback)
            putInt(callback, "geofence_id", place.geofenceId, 0)
            putString("place_of_interest", place.placeOfInterest, callback)
            putInt(callback, "unified_profile_type", place.unifiedProfileType, 0)
            putString("unified_profile_name", place.unifiedProfileName, callback)
            putLong(callback, "during_option_start_time", place.duringOptionStartTime, 0)
            putLong(callback, "during_option_end_time", place.duringOptionEndTime, 0)
            putDouble(callback, "radius", place.radius)
            if (!place.hasDuringOption() && includePlainEventType) {
                putInt(callback, "event_type", 2, 0)
            }
        }

        /**
         * Writes the time alarm's unsuffixed fields, its "alarm_event" copies and the time-only
         * fields. rrule and extra sit here on the top-level object, whereas DatesSerializer nests
         * the same names inside its array entry.
         */
        fun putAlarmTimeFields(callback: JSONObject, time: AlarmTime) {
            putAlarmFields(callback, time)
            putAlarmFieldsWithSuffix(callback, time, "alarm_event")
            putLong(callback, "alert_time", time.alertTime, 0)
            putLong(callback, "remind_time", time.remindTime, 0)
            putInt(callback, "repeat_weekdays", time.repeatWeekdays, 0)
            putInt(callback, "tpo_type", time.tpoType, 0)
            putString("rrule", time.rrule, callback)
            putString("extra", time.preNotifyInfo, callback)
        }
    }
}
