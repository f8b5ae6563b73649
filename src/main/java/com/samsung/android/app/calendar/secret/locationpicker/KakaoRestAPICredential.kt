/*
 * Reads the native key strings, takes "secret" from each "key" object and serves the first two
 * through getCredential.
 */
package com.samsung.android.app.calendar.secret.locationpicker

import android.util.Log
import credential.Credential
import org.json.JSONException
import org.json.JSONObject

class KakaoRestAPICredential(isUser: Boolean) : Credential {

    val keys: Array<String>

    private external fun keyFromD(): Array<String>
    private external fun keyFromP(): Array<String>

    init {
        // isUser picks keyFromP, otherwise keyFromD.
        val streams = if (isUser) keyFromP() else keyFromD()
        val keySequence = streams.asSequence().map { ss ->
            try {
                val obj = JSONObject(ss).getJSONObject("key")
                obj.getString("secret")
            } catch (ex: JSONException) {
                Log.e("[LocationPicker] KakaoRestAPICredential", "Fail: ${ex.javaClass.simpleName}")
                ""
            }
        }
        keys = keySequence.toList().toTypedArray()
    }

    companion object {
        init {
            System.loadLibrary("nativelib")
        }
    }

    /**
     * Fewer than two strings make index 0 or 1 throw ArrayIndexOutOfBoundsException; any other key
     * returns an empty string.
     */
    override fun getCredential(key: KeyType): String {
        return when(key) {
            KeyType.KAKAO_REST_API_CALENDAR -> keys[0]
            KeyType.KAKAO_REST_API_REMINDER -> keys[1]
            else -> ""
        }
    }
}
