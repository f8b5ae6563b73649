// Stand-in for the Samsung Cloud SDK's ServiceContext: per-service request timeout and client id.
package com.samsung.android.sdk.scloud.context

class ServiceContext @JvmOverloads constructor(private val requestTimeOut: Int, private val cid: String? = null) {
    fun getRequestTimeOut(): Int = requestTimeOut
    fun getCid(): String? = cid
}
