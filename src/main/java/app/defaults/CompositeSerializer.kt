/*
 * Fans one call out to every JsonCallback in list order, all writing into the same JSONObject;
 * input that is not a TrashItem fails the cast first.
 */
package app.defaults

import app.json.callback.JsonCallback
import app.reminder.attachment.TrashItem
import org.json.JSONObject

class CompositeSerializer(
    val serializers: MutableList<JsonCallback>
) : JsonCallback {

    override fun onResult(trash: Any?, writer: JSONObject?) {
        trash as TrashItem
        for (callback in serializers) {
            callback.onResult(trash, writer)
        }
    }
}
