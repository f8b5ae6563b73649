/*
 * Classifies exceptions from Graph requests by checking whether their cause is a Volley error
 * carrying an HTTP 404 response. isNotFoundException accepts any such 404. isItemNotFoundException
 * also parses the response body and leaves out the case whose inner error code is FolderNotFound.
 */
package com.samsung.android.app.reminder.data.sync.graph

import com.android.volley.NetworkResponse
import com.android.volley.VolleyError
import org.json.JSONException
import org.json.JSONObject
import androidx.annotation.VisibleForTesting as TestVisibleAnnotation
import java.net.HttpURLConnection

object ErrorUtils {
    const val TAG = "ErrorUtils"

    /**
     * Returns true only for a 404 whose body is JSON with an error object that holds an inner
     * error whose code is not FolderNotFound, compared ignoring case. A null exception, no body,
     * no error key, no inner error or a JSON parse failure all give false.
     */
    @JvmStatic
    @TestVisibleAnnotation
    fun isItemNotFoundException(e: Exception?): Boolean {
        if (e == null) {
            return false
        }
        if (e.cause != null && e.cause is VolleyError) {
            val networkResponse: NetworkResponse? = (e.cause as VolleyError).networkResponse
            if (networkResponse != null && networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                if (networkResponse.data != null) {
                    try {
                        val responseString = String(networkResponse.data, Charsets.UTF_8)
                        val obj = JSONObject(responseString)
                        if (obj.has("error")) {
                            val error: OutlookTaskError = JsonUtils.getOutlookTaskErrorFromJson(obj.getJSONObject("error").toString())
                            if (error.innerError != null) {
                                return "FolderNotFound".equals(error.innerError.code, ignoreCase = true).not()
                            }
                        }
                    } catch (ignored: JSONException) {
                        GraphLogger.i(TAG, "isItemNotFoundException json error")
                    }
                }
            }
        }
        return false
    }

    /**
     * Any 404 counts here; the response body is never read.
     */
    @JvmStatic
    @TestVisibleAnnotation
    fun isNotFoundException(e: Exception?): Boolean {
        if (e == null) {
            return false
        }
        if (e.cause != null && e.cause is VolleyError) {
            val networkResponse: NetworkResponse? = (e.cause as VolleyError).networkResponse
            if (networkResponse != null && networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                return true
            }
        }
        return false
    }
}
