/*
 * Loads the occasion alarm for one reminder uuid from occasion_event. It returns an AlarmOccasion
 * built from the first matching row, or null when no row matches. Column indexes are found by name
 * before stepping. The core fields go through the constructor, and status, snooze, dismissal,
 * notification, sound and notify values are set afterwards in apply.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion

class OccasionAlarmQuery(val reminderUuid: String): (SQLiteConnection) -> Alarm? {
   override fun invoke(conn: SQLiteConnection): Alarm? {
      // SELECT * is paired with getColumnIndexOrThrow, so every column named below must exist in
      // the table or the query throws.
      return conn.prepare("SELECT * FROM occasion_event WHERE reminder_uuid = ?").use { st ->
         var res: Alarm? = null
         st.bindText(1, reminderUuid)
         val keyInd = getColumnIndexOrThrow(st, "occasion_key")
         val occasionTypeInd = getColumnIndexOrThrow(st, "occasion_type")
         val occasionEventTypeInd = getColumnIndexOrThrow(st, "occasion_event_type")
         val occasionEventRepeatTypeInd = getColumnIndexOrThrow(st, "occasion_event_repeat_type")
         val occasionEventInfo1Ind = getColumnIndexOrThrow(st, "occasion_event_info1")
         val occasionEventInfo2Ind = getColumnIndexOrThrow(st, "occasion_event_info2")
         val occasionNameInd = getColumnIndexOrThrow(st, "occasion_name")
         val occasionInfo1Ind = getColumnIndexOrThrow(st, "occasion_info1")
         val occasionInfo2Ind = getColumnIndexOrThrow(st, "occasion_info2")
         val occasionInfo3Ind = getColumnIndexOrThrow(st, "occasion_info3")
         val startTimeInd = getColumnIndexOrThrow(st, "during_option_start_time")
         val endTimeInd = getColumnIndexOrThrow(st, "during_option_end_time")
         val eventStatusInd = getColumnIndexOrThrow(st, "event_status")
         val repeatTypeInd = getColumnIndexOrThrow(st, "repeat_type")
         val snoozeTimeInd = getColumnIndexOrThrow(st, "snooze_time")
         val timeDismissedInd = getColumnIndexOrThrow(st, "time_dismissed")
         val notificationTimeInd = getColumnIndexOrThrow(st, "notification_time")
         val soundTypeInd = getColumnIndexOrThrow(st, "sound_type")
         val alertTypeInd = getColumnIndexOrThrow(st, "alert_type")
         val notifyTypeInd = getColumnIndexOrThrow(st, "notify_type")
         val idInd = getColumnIndexOrThrow(st, "_id")
         val reminderUuidInd = getColumnIndexOrThrow(st, "reminder_uuid")
         // The statement is stepped only once, so only the first row is read. The SQL has no ORDER
         // BY, which means that when several rows match, SQLite decides which one comes first.
         if (st.step()) {
            // Only the text columns are null-checked. Integer columns are read with getLong, which
            // SQLite returns as 0 for a NULL value.
            val key = if (st.isNull(keyInd)) null else st.getText(keyInd)
            val occasionType = st.getLong(occasionTypeInd).toInt()
            val occasionEventType = st.getLong(occasionEventTypeInd).toInt()
            val occasionEventRepeatType = st.getLong(occasionEventRepeatTypeInd).toInt()
            val occasionEventInfo1 = st.getLong(occasionEventInfo1Ind).toInt()
            val occasionEventInfo2 = st.getLong(occasionEventInfo2Ind).toInt()
            val occasionName = if (st.isNull(occasionNameInd)) null else st.getText(occasionNameInd)
            val occasionInfo1 = if (st.isNull(occasionInfo1Ind)) null else st.getText(occasionInfo1Ind)
            val occasionInfo2 = if (st.isNull(occasionInfo2Ind)) null else st.getText(occasionInfo2Ind)
            val occasionInfo3 = if (st.isNull(occasionInfo3Ind)) null else st.getText(occasionInfo3Ind)
            val startTime = st.getLong(startTimeInd)
            val endTime = st.getLong(endTimeInd)
            // repeat_type and occasion_event_repeat_type are separate columns, and both are passed
            // to the constructor.
            val repeatType = st.getLong(repeatTypeInd).toInt()
            val alertType = st.getLong(alertTypeInd).toInt()
            val id = st.getLong(idInd).toInt()
            val uuid = st.getText(reminderUuidInd)
            // The arguments are positional: id, uuid, repeatType and alertType come first, then
            // the occasion fields, then start and end time. Because most are Int, swapping two of
            // them would still compile.
            res = AlarmOccasion(
               id,
               uuid,
               repeatType,
               alertType,
               key,
               occasionType,
               occasionEventType,
               occasionEventRepeatType,
               occasionEventInfo1,
               occasionEventInfo2,
               occasionName,
               occasionInfo1,
               occasionInfo2,
               occasionInfo3,
               startTime,
               endTime,
            ).apply {
               // apply runs while the statement is still on this row and before use closes it, so
               // these reads are valid.
               this.eventStatus = st.getLong(eventStatusInd).toInt()
               this.snoozeTime = st.getLong(snoozeTimeInd)
               this.dismissedTime = st.getLong(timeDismissedInd)
               this.notificationTime = st.getLong(notificationTimeInd)
               this.soundType = st.getLong(soundTypeInd).toInt()
               this.notifyType = st.getLong(notifyTypeInd).toInt()
            }
         }
         // Stays null when step found no row for the uuid.
         res
        }
   }
}
