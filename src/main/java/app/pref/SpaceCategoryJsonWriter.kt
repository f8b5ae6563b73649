/*
 * Turns each SpaceCategory it receives into a new JSONObject through the serializer config's
 * converter and appends it to the shared JSONArray, so a forEach fills the array in input order.
 */
package app.pref

import com.samsung.android.app.reminder.model.type.SpaceCategory
import java.util.function.Consumer
import org.json.JSONArray
import org.json.JSONObject

class SpaceCategoryJsonWriter(val jsonArray: JSONArray,
                              val fileItem: BackupFileWriter
) : Consumer<Any?> {
    override fun accept(item: Any?) {
        val itemObject = JSONObject()
        fileItem.jsonSerializers.converter!!.onResult(item as SpaceCategory, itemObject)
        this.jsonArray.put(itemObject)
    }
}
