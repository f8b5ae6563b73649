package gear.util

import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the JSON messages exchanged with the wearable. A message is a JSONObject or its text;
 * text that does not parse reads as no message.
 */
object GearJson {

    /** The message text as a JSONObject; null when it is empty or does not parse. */
    @JvmStatic
    fun parse(text: String?): JSONObject? {
        if (text.isNullOrEmpty()) return null
        return try {
            JSONObject(text)
        } catch (e: JSONException) {
            null
        }
    }

    /** A JSONObject as it is, a String parsed; anything else is null. */
    @JvmStatic
    fun toJson(json: Any?): JSONObject? = when (json) {
        is JSONObject -> json
        is String -> parse(json)
        else -> null
    }

    /** The "msgId" of the message; null when absent. */
    @JvmStatic
    fun getMessageId(json: JSONObject?): String? = getString(json, "msgId")

    /** The "sync_time" the wearable asked from; 0 when absent. */
    @JvmStatic
    fun getSyncTime(json: JSONObject?): Long = json?.optLong("sync_time", 0L) ?: 0L

    /** The string at key; null when the message or the key is missing. */
    @JvmStatic
    fun getString(json: Any?, key: String): String? {
        val obj = toJson(json) ?: return null
        return if (obj.has(key)) obj.optString(key) else null
    }

    /** The int at key; -1 when the message or the key is missing. */
    @JvmStatic
    fun getInt(json: Any?, key: String): Int {
        val obj = toJson(json) ?: return -1
        return if (obj.has(key)) obj.optInt(key, -1) else -1
    }
}
