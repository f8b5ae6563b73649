/*
 * Writes a reminder's card data as a single object, wrapped in a one-element JSON array under
 * "card_data", and adds nothing when card data is null. The five data strings become JSON null
 * when absent, and a null card type becomes 0.
 */
package app.json.callback

import com.samsung.android.app.reminder.model.type.Reminder
import org.json.JSONArray
import org.json.JSONObject

class CardDataSerializer : BaseJsonSerializer() {
    override fun onResult(item: Any, callback: JSONObject) {
        val data = (item as Reminder).cardData
        if (data == null) {
            return
        }
        val jsonObject = JSONObject()
        putInt(jsonObject, "app_card_type", data.cardType, 0)
        putString("data1", data.data1, jsonObject)
        putString("data2", data.data2, jsonObject)
        putString("data3", data.data3, jsonObject)
        putString("data4", data.data4, jsonObject)
        putString("data5", data.data5, jsonObject)
        val array = JSONArray()
        array.put(jsonObject)
        callback.put("card_data", array)
    }
}
