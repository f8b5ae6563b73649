package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Dates

/**
 * Delegates the update to the dao's datesUpdater on the connection it is given and returns that
 * call's result unchanged.
 */
class DatesInsertion(val self: CardDataDao, val dates: Dates?): (SQLiteConnection) -> Any? {
   override fun invoke(conn: SQLiteConnection): Any? {
      return self.datesUpdater.handle(conn, dates)
   }

}
