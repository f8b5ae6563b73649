// Stand-in for the Samsung mobile-service SDK's CommonResultStatus: the code and message of a service answer (1 = success).
package com.samsung.android.sdk.mobileservice.common.result

class CommonResultStatus @JvmOverloads constructor(
    private val code: Int,
    private val message: String? = null,
    private val displayMessage: String? = null,
) {
    fun getCode(): Int = code
    fun getMessage(): String? = message
    fun getDisplayMessage(): String? = displayMessage

    override fun toString(): String = "CommonResultStatus(code=$code, message=$message)"

    companion object {
        const val SUCCESS = 1
        const val FAILURE = -1
        /** The service is not there (no Samsung account / mobile service agent on this device). */
        const val SERVICE_NOT_AVAILABLE = 401

        @JvmStatic
        fun notAvailable(): CommonResultStatus =
            CommonResultStatus(SERVICE_NOT_AVAILABLE, "Samsung mobile service is not available on this device")
    }
}
