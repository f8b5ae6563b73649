/*
 * Writes a place's category, coordinates, address, locality and point of interest into each
 * condition_preset row whose place_key equals the given key. invoke uses the SQLiteConnection it
 * is passed and returns Unit, with no count of changed rows.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class ConditionPresetPlaceUpdate(
    private val address: String?,
    private val placeCategory: Int,
    private val latitude: Double,
    private val longitude: Double,
    private val locality: String?,
    private val placeOfInterest: String?,
    private val placeKey: String?
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val conn = connection as SQLiteConnection
        val statement = conn.prepare("UPDATE condition_preset SET place_category = ?, latitude = ?, longitude = ?, address = ?, locality = ?, place_of_interest = ?  WHERE place_key = ? ")
        try {
            // Placeholders are bound one through seven in SQL order: the SET list first, then the
            // WHERE key. Any change to the SQL must keep this binding order in step.
            var _argIndex = 1
            
            statement.bindLong(_argIndex++, placeCategory.toLong())
            statement.bindDouble(_argIndex++, latitude)
            statement.bindDouble(_argIndex++, longitude)
            
            if (address == null) statement.bindNull(_argIndex++) else statement.bindText(_argIndex++, address)
            if (locality == null) statement.bindNull(_argIndex++) else statement.bindText(_argIndex++, locality)
            if (placeOfInterest == null) statement.bindNull(_argIndex++) else statement.bindText(_argIndex++, placeOfInterest)
            // A null placeKey binds NULL, and place_key = NULL is never true in SQL, so no row is
            // updated.
            if (placeKey == null) statement.bindNull(_argIndex++) else statement.bindText(_argIndex++, placeKey)
            
            statement.step()
        } finally {
            statement.close()
        }
        return kotlin.Unit
    }
}
