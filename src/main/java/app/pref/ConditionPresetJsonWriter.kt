/*
 * Turns each ConditionPreset it receives into a new JSONObject through the serializer config's
 * validator and appends it to the shared JSONArray, so a forEach fills the array in input order.
 */
package app.pref

import com.samsung.android.app.reminder.model.type.ConditionPreset
import java.util.function.Consumer
import org.json.JSONArray
import org.json.JSONObject

class ConditionPresetJsonWriter(val jsonArray: JSONArray,
                                val fileItem: BackupFileWriter
) : Consumer<Any?> {
    override fun accept(item: Any?) {
        val itemObject = JSONObject()
        fileItem.jsonSerializers.validator!!.onResult(item as ConditionPreset, itemObject)
        this.jsonArray.put(itemObject)
    }
}
