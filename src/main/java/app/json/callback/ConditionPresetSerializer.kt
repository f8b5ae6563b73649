/*
 * Writes a condition preset's fields flat onto the callback object, not in a nested object. The
 * preset type is first converted to an integer by ConditionPresetTypeConverter, and a null result
 * is written as 0.
 */
package app.json.callback

import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.ConditionPresetTypeConverter
import org.json.JSONObject

class ConditionPresetSerializer : BaseJsonSerializer() {
    override fun onResult(item: Any, callback : JSONObject) {
        val presetType = (item as ConditionPreset).presetType
        putInt(callback, "preset_type", ConditionPresetTypeConverter.toInteger(presetType), 0)
        putLong(callback, "order_index", item.index, -1)
        putString("time", item.time, callback)
        putBoolean(callback, "checked", item.isChecked, false)
    }
}
