/*
 * Binds one ConditionPreset to the insert-or-replace statement that Room's EntityInsertAdapter
 * runs for each entity. A row that conflicts with a stored key overwrites that row instead of
 * failing.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.ConditionPresetTypeConverter

class ConditionPresetInsertAdapter : EntityInsertAdapter<ConditionPreset>() {

    /**
     * Parameter positions 1 to 16 follow the column order in createQuery, so adding, removing or
     * moving a column means changing both places. Nullable strings are bound as SQL NULL when
     * absent, and presetType is stored as the integer that ConditionPresetTypeConverter returns.
     */
    override fun bind(statement: SQLiteStatement, value: ConditionPreset) {
        statement.bindLong(1, value.id.toLong())
        statement.bindLong(2, ConditionPresetTypeConverter.toInteger(value.presetType).toLong())
        statement.bindLong(3, value.index.toLong())
        if (value.time == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, value.time!!)
        }
        statement.bindLong(5, value.transitionType.toLong())
        statement.bindDouble(6, value.latitude)
        statement.bindDouble(7, value.longitude)
        if (value.address == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, value.address!!)
        }
        if (value.locality == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, value.locality!!)
        }
        if (value.placeOfInterest == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, value.placeOfInterest!!)
        }
        statement.bindLong(11, value.duringOptionStartTime.toLong())
        statement.bindLong(12, value.duringOptionEndTime.toLong())
        statement.bindDouble(13, value.radius)
        if (value.placeKey == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, value.placeKey!!)
        }
        statement.bindLong(15, value.placeCategory.toLong())
        // isChecked is stored in the checked column as 1 or 0.
        statement.bindLong(16, if (value.isChecked) 1L else 0L)
    }

    override fun createQuery(): String {
        // nullif(?, 0) turns an _id of 0 into NULL, so a preset whose id is 0 is written with a
        // NULL key rather than 0, and SQLite assigns the key.
        return "INSERT OR REPLACE INTO `condition_preset` (`_id`,`preset_type`,`order_index`,`time`,`transition_type`,`latitude`,`longitude`,`address`,`locality`,`place_of_interest`,`during_option_start_time`,`during_option_end_time`,`radius`,`place_key`,`place_category`,`checked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
