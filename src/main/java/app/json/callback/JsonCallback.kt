/*
 * Contract for writing an item's fields into a caller-supplied JSONObject.
 */
package app.json.callback

import org.json.JSONObject

interface JsonCallback {
    fun onResult(item : Any, callback : JSONObject)
}
