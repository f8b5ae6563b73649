/*
 * Runs a caller-supplied select with each uuid bound as a text parameter and maps every returned
 * row to a ConditionPreset. Column positions are looked up by name once before the row loop, so
 * the query must return all sixteen listed columns, in any order. The statement is closed in a
 * finally block whether binding, mapping or stepping succeeds or throws.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.ConditionPresetTypeConverter
import java.util.ArrayList

/**
 * Fetches condition preset by IDs
 */
class ConditionPresetListQuery(
    val sql: String,
    val uuids: ArrayList<String?>
) : (SQLiteConnection) -> List<ConditionPreset> {
    override fun invoke(receiver: SQLiteConnection): List<ConditionPreset> {
        val statement = receiver.prepare(sql)
        try {
            val results = mutableListOf<ConditionPreset>()

            // Parameters are 1-based and bound in list order, so sql needs exactly uuids.size
            // placeholders; for example, three uuids fill parameters 1, 2 and 3. A null entry
            // binds NULL.
            var _argIndex = 1
            uuids.forEach { item ->
                if (item == null) {
                    statement.bindNull(_argIndex)
                } else {
                    statement.bindText(_argIndex, item)
                }
                _argIndex++
            }

            // getColumnIndexOrThrow throws when the result lacks the named column, before any row
            // is read.
            val _cursorIndexOfId = getColumnIndexOrThrow(statement, "_id")
            val _cursorIndexOfPresetType =
                getColumnIndexOrThrow(statement, "preset_type")
            val _cursorIndexOfOrderIndex =
                getColumnIndexOrThrow(statement, "order_index")
            val _cursorIndexOfTime = getColumnIndexOrThrow(statement, "time")
            val _cursorIndexOfTransitionType =
                getColumnIndexOrThrow(statement, "transition_type")
            val _cursorIndexOfLatitude =
                getColumnIndexOrThrow(statement, "latitude")
            val _cursorIndexOfLongitude =
                getColumnIndexOrThrow(statement, "longitude")
            val _cursorIndexOfAddress =
                getColumnIndexOrThrow(statement, "address")
            val _cursorIndexOfLocality =
                getColumnIndexOrThrow(statement, "locality")
            val _cursorIndexOfPlaceOfInterest =
                getColumnIndexOrThrow(statement, "place_of_interest")
            val _cursorIndexOfDuringOptionStartTime =
                getColumnIndexOrThrow(statement, "during_option_start_time")
            val _cursorIndexOfDuringOptionEndTime =
                getColumnIndexOrThrow(statement, "during_option_end_time")
            val _cursorIndexOfRadius =
                getColumnIndexOrThrow(statement, "radius")
            val _cursorIndexOfPlaceKey =
                getColumnIndexOrThrow(statement, "place_key")
            val _cursorIndexOfPlaceCategory =
                getColumnIndexOrThrow(statement, "place_category")
            val _cursorIndexOfChecked =
                getColumnIndexOrThrow(statement, "checked")

            // step returns false once rows run out, so a query matching nothing returns an empty
            // list.
            while (statement.step()) {
                val _item: ConditionPreset
                val _tmpId: Long
                _tmpId = statement.getLong(_cursorIndexOfId)
                val _tmpPresetType: ConditionPreset.PresetType?
                val _tmp: Int
                // preset_type is read as a number, narrowed to Int and handed to the converter,
                // whose result may be null.
                _tmp = statement.getLong(_cursorIndexOfPresetType).toInt()
                _tmpPresetType = ConditionPresetTypeConverter.toUnitType(_tmp)
                val _tmpOrderIndex: Long
                _tmpOrderIndex = statement.getLong(_cursorIndexOfOrderIndex)
                val _tmpTime: String?
                if (statement.isNull(_cursorIndexOfTime)) {
                    _tmpTime = null
                } else {
                    _tmpTime = statement.getText(_cursorIndexOfTime)
                }
                val _tmpTransitionType: Int
                // Integer columns are read with getLong and narrowed with toInt, which keeps only
                // the low 32 bits.
                _tmpTransitionType = statement.getLong(_cursorIndexOfTransitionType).toInt()
                val _tmpLatitude: Double
                // Latitude, longitude and radius are read without the null check that the text
                // columns get.
                _tmpLatitude = statement.getDouble(_cursorIndexOfLatitude)
                val _tmpLongitude: Double
                _tmpLongitude = statement.getDouble(_cursorIndexOfLongitude)
                val _tmpAddress: String?
                if (statement.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null
                } else {
                    _tmpAddress = statement.getText(_cursorIndexOfAddress)
                }
                val _tmpLocality: String?
                if (statement.isNull(_cursorIndexOfLocality)) {
                    _tmpLocality = null
                } else {
                    _tmpLocality = statement.getText(_cursorIndexOfLocality)
                }
                val _tmpPlaceOfInterest: String?
                if (statement.isNull(_cursorIndexOfPlaceOfInterest)) {
                    _tmpPlaceOfInterest = null
                } else {
                    _tmpPlaceOfInterest = statement.getText(_cursorIndexOfPlaceOfInterest)
                }
                val _tmpDuringOptionStartTime: Long
                // The during-option start and end times stay Long, with no narrowing.
                _tmpDuringOptionStartTime = statement.getLong(_cursorIndexOfDuringOptionStartTime)
                val _tmpDuringOptionEndTime: Long
                _tmpDuringOptionEndTime = statement.getLong(_cursorIndexOfDuringOptionEndTime)
                val _tmpRadius: Double
                _tmpRadius = statement.getDouble(_cursorIndexOfRadius)
                val _tmpPlaceKey: String?
                if (statement.isNull(_cursorIndexOfPlaceKey)) {
                    _tmpPlaceKey = null
                } else {
                    _tmpPlaceKey = statement.getText(_cursorIndexOfPlaceKey)
                }
                val _tmpPlaceCategory: Int
                _tmpPlaceCategory = statement.getLong(_cursorIndexOfPlaceCategory).toInt()
                val _tmpChecked: Boolean
                val _tmp_1: Int
                _tmp_1 = statement.getLong(_cursorIndexOfChecked).toInt()
                // Any non-zero value counts as checked: 1 or 2 gives true and 0 gives false.
                _tmpChecked = _tmp_1 != 0
                // The argument order must match the ConditionPreset constructor's parameter order,
                // because all arguments are positional.
                _item = ConditionPreset(_tmpId,_tmpPresetType,_tmpOrderIndex,_tmpTime,_tmpTransitionType,_tmpLatitude,_tmpLongitude,_tmpAddress,_tmpLocality,_tmpPlaceOfInterest,_tmpDuringOptionStartTime,_tmpDuringOptionEndTime,_tmpRadius,_tmpPlaceKey,_tmpPlaceCategory,_tmpChecked)
                results.add(_item)
            }
            return results
        } finally {
            // Closing here releases the prepared statement even when a bind or a column lookup
            // throws.
            statement.close()
        }
    }
}
