/*
 * Serializes a reminder's web card into the given JSON object. It writes the card type and five
 * data strings into one nested object, which becomes the only element of an array under
 * "card_data_web".
 */
package app.json.callback

import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder
import org.json.JSONArray
import org.json.JSONObject

class WebCardDataJsonWriter : BaseJsonSerializer() {
    override fun onResult(item: Any, json: JSONObject) {
        // A reminder with no web card leaves json untouched. An item that is not a Reminder makes
        // the cast throw.
        val webCardData: CardData = (item as Reminder).webCardData ?: return
        val cardJson = JSONObject()
        BaseJsonSerializer.putInt(cardJson, "app_card_type", webCardData.cardType, 0)
        BaseJsonSerializer.putString("data1", webCardData.data1, cardJson)
        BaseJsonSerializer.putString("data2", webCardData.data2, cardJson)
        BaseJsonSerializer.putString("data3", webCardData.data3, cardJson)
        BaseJsonSerializer.putString("data4", webCardData.data4, cardJson)
        BaseJsonSerializer.putString("data5", webCardData.data5, cardJson)
        json.put("card_data_web", JSONArray().put(cardJson))
    }
}
