// Stands in for the maker's KMX (key management / end-to-end encryption) SDK exception: a checked failure with the SDK's error code (1 not initialized, 107/201/202 crypto failures).
package com.samsung.android.kmxservice.sdk.e2ee

open class KmxException(message: String?, val errorCode: Int) : Exception(message) {
    override fun toString(): String = "KmxException($errorCode): $message"
}
