/*
 * Provides the helpers every serializer uses to write one typed value into a JSONObject. Each
 * helper catches JSONException and logs it with the key, so one bad field does not stop the rest
 * of the object. Subclasses implement onResult from JsonCallback and call these helpers in
 * sequence on the same object. A later call with a key that is already present replaces the
 * earlier value.
 */
package app.json.callback

import app.log2.AppLogger
import org.json.JSONException
import org.json.JSONObject

abstract class BaseJsonSerializer : JsonCallback {
    companion object {
        /**
         * A null value is replaced by defaultValue before the put, so the key is present
         * afterwards.
         */
        fun putBoolean(json: JSONObject, key: String, value: Boolean?, defaultValue: Boolean) {
            try {
                json.put(key, value ?: defaultValue)
            } catch (e: JSONException) {
                AppLogger.logError(
                    "BaseJsonSerializer",
                    "fail to put json key: [$key] e: $e"
                )
            }
        }

        /**
         * org.json rejects NaN and infinite doubles with a JSONException, which is caught here and
         * logged, and the key is left unwritten.
         */
        fun putDouble(json: JSONObject, key: String, value: Double?) {
            try {
                json.put(key, value!!)
            } catch (e: JSONException) {
                AppLogger.logError(
                    "BaseJsonSerializer",
                    "fail to put json key: [$key] e: $e"
                )
            }
        }

        fun putInt(json: JSONObject, key: String, value: Int?, defaultValue: Int) {
            try {
                json.put(key, value ?: defaultValue)
            } catch (e: JSONException) {
                AppLogger.logError(
                    "BaseJsonSerializer",
                    "fail to put json key: [$key] e: $e"
                )
            }
        }

        fun putLong(json: JSONObject, key: String, value: Long?, defaultValue: Long) {
            try {
                json.put(key, value!!)
            } catch (e: JSONException) {
                AppLogger.logError(
                    "BaseJsonSerializer",
                    "fail to put json key: [$key] e: $e"
                )
            }
        }

        /**
         * The argument order differs from the other helpers: key, value, then the object. A null
         * value is stored as JSONObject.NULL, so the key still appears, holding a JSON null.
         */
        fun putString(key: String, value: String?, json: JSONObject) {
            try {
                json.put(key, value ?: JSONObject.NULL)
            } catch (e: JSONException) {
                AppLogger.logError(
                    "BaseJsonSerializer",
                    "fail to put json key: [$key] e: $e"
                )
            }
        }

        /**
         * Unlike putString, when both value and defaultValue are null, JSONObject.put removes the
         * key instead of writing a JSON null.
         */
        fun putStringOrDefault(
            json: JSONObject,
            key: String,
            value: String?,
            defaultValue: String?
        ) {
            try {
                json.put(key, value ?: defaultValue)
            } catch (e: JSONException) {
                AppLogger.logError(
                    "BaseJsonSerializer",
                    "fail to put json key: [$key] e: $e"
                )
            }
        }
    }
}
