/*
 * Inserts one Dates row through the card data DAO's datesQuery adapter and returns the id that
 * insertAndReturnId yields.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.Dates

internal class InsertDatesForReminder(
    private val dao: CardDataDao,
    private val dates: Dates
) : (SQLiteConnection) -> Long {

    override fun invoke(connection: SQLiteConnection): Long {
        return dao.datesQuery.insertAndReturnId(connection, dates)
    }
}
