/*
 * Reads a client id and secret from a JSON string returned by a native function in nativelib and
 * serves them through getCredential.
 */
package com.samsung.android.app.calendar.secret.locationpicker

import android.util.Log
import credential.Credential
import org.json.JSONException
import org.json.JSONObject

class FoursquareCredential(isUser: Boolean) : Credential {

    var clientId: String = ""
        private set
    var clientSecret: String = ""
        private set

    private external fun stringFromD(): String
    private external fun stringFromP(): String

    init {
        try {
            // isUser picks stringFromP, otherwise stringFromD; both fields come from the "key"
            // object.
            val obj = JSONObject(if (isUser) stringFromP() else stringFromD()).getJSONObject("key")
            clientId = obj.getString("client_id")
            clientSecret = obj.getString("client_secret")

        } catch (ex: JSONException) {
            Log.e("[LocationPicker] FoursquareCredential", "Fail: ${ex.javaClass.simpleName}")
        }
    }

    companion object {
        /**
         * Loads the library when the class is initialized, before init calls any external
         * function.
         */
        init {
            System.loadLibrary("nativelib")
        }
    }

    override fun getCredential(key: KeyType): String {
        return when(key) {
            KeyType.FOURSQUARE_ID -> clientId
            KeyType.FOURSQUARE_SECRET -> clientSecret

            else -> ""
        }
    }
}
