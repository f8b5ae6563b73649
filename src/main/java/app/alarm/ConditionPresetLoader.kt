/*
 * Turns a one-argument call into one of two jobs, picked by mode. Any nonzero mode treats the
 * input as an open SQLiteConnection and returns every condition_preset row as a ConditionPreset
 * list. Mode 0 treats the input as a uuid string, logs it and returns Unit. The loader resolves
 * each column position by name once, then steps through the rows, and closes the statement whether
 * or not reading succeeds.
 */
package app.alarm

import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import app.gear2.SyncLog
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.ConditionPresetTypeConverter

class ConditionPresetLoader(val mode: Int) : Function1<Any?, Any?> {
    public override fun invoke(input: Any?): Any? {
        if (mode != 0) {
            // The casts here and below throw ClassCastException when the input does not match the
            // mode, for example a String passed with mode 1.
            return loadPresets(input as SQLiteConnection)
        }

        val notifyUuid = input as String
        SyncLog.logTagged(notifyUuid, "uuid", "setPreAlarm: ", notifyUuid, "PreNotifyAlarm")
        return Unit
    }

    private fun loadPresets(connection: SQLiteConnection): List<ConditionPreset> {
        // Rows come back sorted by order_index ascending, so the list follows that order, and an
        // empty table yields an empty list.
        val stmt = connection.prepare("SELECT * FROM condition_preset ORDER BY order_index ASC")
        val items = ArrayList<ConditionPreset>()

        try {
            // Columns are found by name, so their order in the table does not matter, but a
            // missing column throws before any row is read.
            val idIdx = getColumnIndexOrThrow(stmt, "_id")
            val typeIdx = getColumnIndexOrThrow(stmt, "preset_type")
            val indexIdx = getColumnIndexOrThrow(stmt, "order_index")
            val timeIdx = getColumnIndexOrThrow(stmt, "time")
            val transitionIdx = getColumnIndexOrThrow(stmt, "transition_type")
            val latitudeIdx = getColumnIndexOrThrow(stmt, "latitude")
            val longitudeIdx = getColumnIndexOrThrow(stmt, "longitude")
            val addressIdx = getColumnIndexOrThrow(stmt, "address")
            val localityIdx = getColumnIndexOrThrow(stmt, "locality")
            val placeOfInterestIdx = getColumnIndexOrThrow(stmt, "place_of_interest")
            val startTimeIdx = getColumnIndexOrThrow(stmt, "during_option_start_time")
            val endTimeIdx = getColumnIndexOrThrow(stmt, "during_option_end_time")
            val radiusIdx = getColumnIndexOrThrow(stmt, "radius")
            val placeKeyIdx = getColumnIndexOrThrow(stmt, "place_key")
            val placeCategoryIdx = getColumnIndexOrThrow(stmt, "place_category")
            val checkedIdx = getColumnIndexOrThrow(stmt, "checked")

            while (stmt.step()) {
                val id = stmt.getLong(idIdx)
                val presetType = stmt.getLong(typeIdx)
                // The stored Long is narrowed to Int before conversion, as are the transition and
                // category values below.
                val typeValue = ConditionPresetTypeConverter.toUnitType(presetType.toInt())
                val index = stmt.getLong(indexIdx)

                // Only the five text columns get an isNull check; numeric columns are read as they
                // are, so a NULL there comes back as 0.
                val time = if (stmt.isNull(timeIdx)) {
                    null
                } else {
                    stmt.getText(timeIdx)
                }

                val transition = stmt.getLong(transitionIdx)
                val transitionType = transition.toInt()
                val latitude = stmt.getDouble(latitudeIdx)
                val longitude = stmt.getDouble(longitudeIdx)

                val address = if (stmt.isNull(addressIdx)) {
                    null
                } else {
                    stmt.getText(addressIdx)
                }

                val locality = if (stmt.isNull(localityIdx)) {
                    null
                } else {
                    stmt.getText(localityIdx)
                }

                val place = if (stmt.isNull(placeOfInterestIdx)) {
                    null
                } else {
                    stmt.getText(placeOfInterestIdx)
                }

                val startTime = stmt.getLong(startTimeIdx)
                val endTime = stmt.getLong(endTimeIdx)
                val radius = stmt.getDouble(radiusIdx)

                val placeKey = if (stmt.isNull(placeKeyIdx)) {
                    null
                } else {
                    stmt.getText(placeKeyIdx)
                }

                val category = stmt.getLong(placeCategoryIdx)
                val categoryValue = category.toInt()
                // Any nonzero value counts as checked: 1 gives true and 0 gives false.
                val checkedValue = stmt.getLong(checkedIdx).toInt() != 0

                val preset = ConditionPreset(
                    id,
                    typeValue,
                    index,
                    time,
                    transitionType,
                    latitude,
                    longitude,
                    address,
                    locality,
                    place,
                    startTime,
                    endTime,
                    radius,
                    placeKey,
                    categoryValue,
                    checkedValue
                )
                items.add(preset)
            }
        } finally {
            // Closing in finally releases the statement even when a column lookup or a row
            // conversion throws.
            stmt.close()
        }

        return items
    }
}
