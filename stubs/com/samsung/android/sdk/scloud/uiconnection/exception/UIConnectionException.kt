// Stand-in for the Samsung Cloud SDK's UIConnectionException: a malformed or unsupported UI-connection message.
package com.samsung.android.sdk.scloud.uiconnection.exception

class UIConnectionException(private val code: Int, message: String?) : Exception(message) {
    fun getCode(): Int = code
}
