// Stand-in for the Samsung mobile-service SDK's BooleanResult: a yes/no service answer with its status.
package com.samsung.android.sdk.mobileservice.common.result

class BooleanResult(private val status: CommonResultStatus, private val result: Boolean) : Result {
    override fun getStatus(): CommonResultStatus = status
    fun getResult(): Boolean = result
}
