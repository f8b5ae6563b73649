// Stand-in for the maker's card SDK class CardFieldSet: the data of one card field as a JSON
// object. addEmpty drops a key so that only one of the alternative keys (resName/uriString,
// event/intent) stays set, as the plain JSON fields of the caller do.
package card

import org.json.JSONObject

class CardFieldSet {
    private val json = JSONObject()

    fun addEmpty(key: String) {
        json.remove(key)
    }

    fun put(key: String, value: String) {
        json.put(key, value)
    }

    fun toJson(fieldType: Int): String = JSONObject(json.toString()).put("fieldType", fieldType).toString()
}
