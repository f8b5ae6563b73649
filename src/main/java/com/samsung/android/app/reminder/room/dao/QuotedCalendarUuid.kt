/*
 * Wraps a reminder's calendar uuid in single quotes, so abc becomes 'abc' and a null uuid becomes
 * 'null'.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Reminder

class QuotedCalendarUuid : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? {
        val calendarUuid = (connection as Reminder).calendarUuid;
        return "'" + calendarUuid + "'";
    }
}
