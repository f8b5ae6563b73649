package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Dates
import db.SqlConnection
import functions.ConnectionFunction

/**
 * Delegates the insert to the dao's datesUpdater on the connection it is given and returns that
 * call's result unchanged.
 */
class DatesInsertion(val self: CardDataDao, val dates: Dates): ConnectionFunction<SqlConnection, Any?> {
   override fun invoke(conn: SqlConnection): Any? {
      return self.datesUpdater.insert(conn, dates)
   }

}
