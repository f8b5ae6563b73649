/*
 * Loads the condition_preset row for one place_category and maps its sixteen columns into a
 * ConditionPreset. invoke takes the connection as an untyped argument, binds the category, looks
 * up each column's index by name, reads at most one row and closes the statement on every path.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.ConditionPresetTypeConverter

/**
 * placeCategory is the only query input, so each instance answers for one category.
 */
internal class ConditionPresetByCategoryQuery(
    private val placeCategory: Int,
) : (Any?) -> ConditionPreset? {
    override operator fun invoke(p1: Any?): ConditionPreset? {
        val connection = p1 as SQLiteConnection
        val common_dao_impl_sqlstatement = connection.prepare("SELECT * FROM condition_preset WHERE place_category == ?")
        try {
            // Parameter indexes start at 1, and the Int category is widened to Long, so 3 binds as
            // 3L.
            common_dao_impl_sqlstatement.bindLong(1, placeCategory.toLong())
            // Indexes are looked up by column name, so the mapping does not depend on the column
            // order of SELECT *. getColumnIndexOrThrow throws if a column is missing from the
            // result, before any row is read.
            val common_column_idx__id = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "_id")
            val common_column_idx_preset_type = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "preset_type")
            val common_column_idx_order_index = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "order_index")
            val common_column_idx_time = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "time")
            val common_column_idx_transition_type = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "transition_type")
            val common_column_idx_latitude = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "latitude")
            val common_column_i_longitude = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "longitude")
            val common_column_idx_address = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "address")
            val common_column_idx_locality = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "locality")
            val common_column_idx_place_of_interest = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "place_of_interest")
            val common_column_idx_during_option_start_time = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "during_option_start_time")
            val common_column_idx_during_option_end_time = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "during_option_end_time")
            val common_column_idx_radius = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "radius")
            val common_column_idx_place_key = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "place_key")
            val common_column_idx_place_category = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "place_category")
            val common_column_idx_checked = getColumnIndexOrThrow(common_dao_impl_sqlstatement, "checked")
            val _result: ConditionPreset?
            if (common_dao_impl_sqlstatement.step()) {
                val tmpId: Long = common_dao_impl_sqlstatement.getLong(common_column_idx__id)
                // The stored Int code is turned into a PresetType by
                // ConditionPresetTypeConverter.toUnitType.
                val tmpPresetType: ConditionPreset.PresetType = ConditionPresetTypeConverter.toUnitType(common_dao_impl_sqlstatement.getLong(common_column_idx_preset_type).toInt())
                val tmpOrderIndex: Long = common_dao_impl_sqlstatement.getLong(common_column_idx_order_index)
                // Text columns that may hold NULL are checked with isNull first and kept as null.
                // Numeric columns are read directly, with no null check.
                val tmpTime: String? = if (common_dao_impl_sqlstatement.isNull(common_column_idx_time)) null else common_dao_impl_sqlstatement.getText(common_column_idx_time)
                // toInt keeps only the low 32 bits of the stored Long.
                val tmpTransitionType: Int = common_dao_impl_sqlstatement.getLong(common_column_idx_transition_type).toInt()
                val tmpLatitude: Double = common_dao_impl_sqlstatement.getDouble(common_column_idx_latitude)
                val tmpLongitude: Double = common_dao_impl_sqlstatement.getDouble(common_column_i_longitude)
                val tmpAddress: String? = if (common_dao_impl_sqlstatement.isNull(common_column_idx_address)) null else common_dao_impl_sqlstatement.getText(common_column_idx_address)
                val tmpLocality: String? = if (common_dao_impl_sqlstatement.isNull(common_column_idx_locality)) null else common_dao_impl_sqlstatement.getText(common_column_idx_locality)
                val tmpPlaceOfInterest: String? = if (common_dao_impl_sqlstatement.isNull(common_column_idx_place_of_interest)) null else common_dao_impl_sqlstatement.getText(common_column_idx_place_of_interest)
                val tmpDuringOptionStartTime: Long = common_dao_impl_sqlstatement.getLong(common_column_idx_during_option_start_time)
                val tmpDuringOptionEndTime: Long = common_dao_impl_sqlstatement.getLong(common_column_idx_during_option_end_time)
                val tmpRadius: Double = common_dao_impl_sqlstatement.getDouble(common_column_idx_radius)
                val tmpPlaceKey: String? =
                    if (common_dao_impl_sqlstatement.isNull(common_column_idx_place_key)) null else common_dao_impl_sqlstatement.getText(common_column_idx_place_key)
                val tmpPlaceCategory: Int = common_dao_impl_sqlstatement.getLong(common_column_idx_place_category).toInt()
                // Any nonzero stored value counts as checked: 0 gives false, while 1 or 2 give
                // true.
                val tmpChecked: Boolean = common_dao_impl_sqlstatement.getLong(common_column_idx_checked).toInt() != 0
                // Arguments are positional and must follow the order of ConditionPreset's
                // constructor parameters.
                val _tmpConditionPreset: ConditionPreset = ConditionPreset(tmpId, tmpPresetType, tmpOrderIndex, tmpTime, tmpTransitionType, tmpLatitude, tmpLongitude, tmpAddress, tmpLocality, tmpPlaceOfInterest, tmpDuringOptionStartTime, tmpDuringOptionEndTime, tmpRadius, tmpPlaceKey, tmpPlaceCategory, tmpChecked)
                _result = _tmpConditionPreset
            } else {
                // No matching row gives null rather than an exception.
                _result = null
            }
            return _result
        } finally {
            // The statement is closed even when a column lookup or a read throws.
            common_dao_impl_sqlstatement.close()
        }
    }
}
