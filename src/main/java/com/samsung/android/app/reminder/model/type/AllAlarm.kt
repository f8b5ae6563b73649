package com.samsung.android.app.reminder.model.type

/**
 * One time alarm as the local text search reads it: the reminder uuid, the alarm's remind time as
 * search text (" " + millis, as the search writes a dates row's next start time) and the repeat
 * type, which tells whether the date is skipped (a repeating alarm has no single date to match).
 */
data class AllAlarm(val uuid: String, val date: String, val isDateSkipped: Int)
