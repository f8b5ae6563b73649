// Stand-in for the Samsung Cloud SDK's ResponseListener: result and error callbacks of one request.
package com.samsung.android.sdk.scloud.listeners

import android.content.ContentValues
import com.samsung.android.sdk.scloud.exception.SamsungCloudException

interface ResponseListener<T> {
    @Throws(SamsungCloudException::class)
    fun onResponse(response: T)

    @Throws(SamsungCloudException::class)
    fun onError(errorCode: Long, errorData: ContentValues?) {
        throw SamsungCloudException(errorData?.getAsString("rmsg") ?: "request failed", errorCode)
    }

    companion object {
        /** Ignores results and turns every error into a SamsungCloudException. */
        @JvmField
        val DEFAULT_RESPONSE_LISTENER: ResponseListener<Any?> = object : ResponseListener<Any?> {
            override fun onResponse(response: Any?) {}
        }
    }
}
