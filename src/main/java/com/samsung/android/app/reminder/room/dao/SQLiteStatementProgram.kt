package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * Lets a SimpleSQLiteQuery bind its arguments into a connection statement (bindTo).
 */
internal class SQLiteStatementProgram(private val statement: SQLiteStatement) : SupportSQLiteProgram {
    override fun bindNull(index: Int) = statement.bindNull(index)
    override fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)
    override fun bindDouble(index: Int, value: Double) = statement.bindDouble(index, value)
    override fun bindString(index: Int, value: String) = statement.bindText(index, value)
    override fun bindBlob(index: Int, value: ByteArray) = statement.bindBlob(index, value)
    override fun clearBindings() = statement.clearBindings()
    override fun close() {}
}
