/*
 * Runs a query supplied by the caller against condition presets and maps every result row into a
 * ConditionPreset. The list of preset types is first bound to the statement's placeholders. Then
 * the 16 expected columns are looked up by name, and rows are read until the statement is
 * exhausted. use closes the statement whether mapping succeeds or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.ConditionPreset.PresetType
import com.samsung.android.app.reminder.model.type.ConditionPresetTypeConverter

class ConditionPresetQuery(
    private val sql: String,
    private val presetTypes: List<PresetType?>?,
) : (SQLiteConnection) -> List<ConditionPreset> {
    override fun invoke(connection: SQLiteConnection): List<ConditionPreset> {
        val _sql: String = this.sql
        return connection.prepare(_sql).use { _stmt ->
            var _argIndex = 1
            // A null list binds one NULL at index 1. Otherwise each element takes the next index
            // from 1, so the SQL must hold exactly as many placeholders as the list has elements.
            // For [typeA, null], index 1 gets toInteger(typeA) and index 2 gets NULL; an empty
            // list binds nothing.
            val _tmpp: List<PresetType?>? = presetTypes
            if (_tmpp == null) {
                _stmt.bindNull(_argIndex)
            } else {
                for (_item in _tmpp) {
                    val _tmp: PresetType? = _item
                    val _tmp_1: Int? = if (_tmp == null) {
                        null
                    } else {
                        ConditionPresetTypeConverter.toInteger(_tmp)
                    }
                    if (_tmp_1 == null) {
                        _stmt.bindNull(_argIndex)
                    } else {
                        _stmt.bindLong(_argIndex,_tmp_1.toLong())
                    }
                    _argIndex++
                }
            }
            // Columns are looked up by name, so their order in the SQL does not matter. All 16
            // must be present, or getColumnIndexOrThrow throws before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
            val _columnIndexOfPresetType: Int = getColumnIndexOrThrow(_stmt, "preset_type")
            val _columnIndexOfOrderIndex: Int = getColumnIndexOrThrow(_stmt, "order_index")
            val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
            val _columnIndexOfTransitionType: Int = getColumnIndexOrThrow(_stmt, "transition_type")
            val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
            val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
            val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
            val _columnIndexOfLocality: Int = getColumnIndexOrThrow(_stmt, "locality")
            val _columnIndexOfPlaceOfInterest: Int = getColumnIndexOrThrow(_stmt, "place_of_interest")
            val _columnIndexOfDuringOptionStartTime: Int = getColumnIndexOrThrow(_stmt, "during_option_start_time")
            val _columnIndexOfDuringOptionEndTime: Int = getColumnIndexOrThrow(_stmt, "during_option_end_time")
            val _columnIndexOfRadius: Int = getColumnIndexOrThrow(_stmt, "radius")
            val _columnIndexOfPlaceKey: Int = getColumnIndexOrThrow(_stmt, "place_key")
            val _columnIndexOfPlaceCategory: Int = getColumnIndexOrThrow(_stmt, "place_category")
            val _columnIndexOfChecked: Int = getColumnIndexOrThrow(_stmt, "checked")
            // Results keep the row order the SQL produces, and zero rows give an empty list.
            buildList {
                while (_stmt.step()) {
                    val _item_1: ConditionPreset
                    // The numeric columns are read without a null check, and under SQLite's
                    // conversion rules a NULL there reads as 0. Only time, address, locality,
                    // place_of_interest and place_key become null when the column holds NULL.
                    val _tmpId: Long = _stmt.getLong(_columnIndexOfId)
                    // The stored integer is narrowed to Int and turned back into a PresetType by
                    // ConditionPresetTypeConverter.toUnitType, the opposite direction of the
                    // toInteger call used when binding.
                    val _tmpPresetType: PresetType = ConditionPresetTypeConverter.toUnitType(_stmt.getLong(_columnIndexOfPresetType).toInt())
                    val _tmpOrderIndex: Long = _stmt.getLong(_columnIndexOfOrderIndex)
                    val _tmpLocalTime: String?
                    if (_stmt.isNull(_columnIndexOfTime)) {
                        _tmpLocalTime = null
                    } else {
                        _tmpLocalTime = _stmt.getText(_columnIndexOfTime)
                    }
                    val _tmpTransitionType: Int = _stmt.getLong(_columnIndexOfTransitionType).toInt()
                    val _tmpLatitude: Double = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpMAddress: String?
                    if (_stmt.isNull(_columnIndexOfAddress)) {
                        _tmpMAddress = null
                    } else {
                        _tmpMAddress = _stmt.getText(_columnIndexOfAddress)
                    }
                    val _tmpLocality: String?
                    if (_stmt.isNull(_columnIndexOfLocality)) {
                        _tmpLocality = null
                    } else {
                        _tmpLocality = _stmt.getText(_columnIndexOfLocality)
                    }
                    val _tmpPlaceOfInterest: String?
                    if (_stmt.isNull(_columnIndexOfPlaceOfInterest)) {
                        _tmpPlaceOfInterest = null
                    } else {
                        _tmpPlaceOfInterest = _stmt.getText(_columnIndexOfPlaceOfInterest)
                    }
                    val _tmpDuringOptionStartTime: Long = _stmt.getLong(_columnIndexOfDuringOptionStartTime)
                    val _tmpDuringOptionEndTime: Long = _stmt.getLong(_columnIndexOfDuringOptionEndTime)
                    val _tmpRadius: Double = _stmt.getDouble(_columnIndexOfRadius)
                    val _tmpPlaceKey: String?
                    if (_stmt.isNull(_columnIndexOfPlaceKey)) {
                        _tmpPlaceKey = null
                    } else {
                        _tmpPlaceKey = _stmt.getText(_columnIndexOfPlaceKey)
                    }
                    val _tmpPlaceCategory: Int = _stmt.getLong(_columnIndexOfPlaceCategory).toInt()
                    // Any nonzero value counts as checked: 1 or 2 give true, and only 0 gives
                    // false.
                    val _tmpChecked: Boolean = _stmt.getLong(_columnIndexOfChecked).toInt() != 0
                    // Arguments are passed by position, so if ConditionPreset's constructor
                    // parameters are reordered, this call must be reordered to match.
                    _item_1 = ConditionPreset(_tmpId,_tmpPresetType,_tmpOrderIndex,_tmpLocalTime,_tmpTransitionType,_tmpLatitude,
                            _tmpLongitude,_tmpMAddress,_tmpLocality,_tmpPlaceOfInterest,_tmpDuringOptionStartTime,_tmpDuringOptionEndTime,
                            _tmpRadius,_tmpPlaceKey,_tmpPlaceCategory,_tmpChecked)
                    add(_item_1)
                }
            }
        }
    }
}
