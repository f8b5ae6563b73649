/*
 * Provides SqlConnection helpers: executeSql prepares a statement, steps it once and closes it,
 * and throwSqliteError always throws a SQLException built from the code and an optional message.
 */
package db

import android.database.SQLException

fun SqlConnection.executeSql(sql: String) {
    prepare(sql).use { it.step() }
}

public fun throwSqliteError(errorCode: Int, errorMessage: String?): Nothing {
    val builder = buildString {
        append("Error code: ")
        append(errorCode)
        if (errorMessage != null) {
            append(", message: ")
            append(errorMessage)
        }
    }
    throw SQLException(builder)
}
