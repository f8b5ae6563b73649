// Stand-in for the Samsung mobile-service SDK's SeMobileServiceSession: a connection to the mobile service agent.
package com.samsung.android.sdk.mobileservice

interface SeMobileServiceSession {
    interface ConnectionResultCallback {
        fun onSuccess(serviceStatus: HashMap<String, Int>, success: Boolean)
        fun onFailure(reason: Int)
    }

    interface ServiceConnectionListener {
        fun onChanged(status: Int, message: String?)
    }

    interface OnAgentUpdatedListener {
        fun onAgentUpdated()
    }

    fun connect()
    fun disconnect()
    fun reconnect()
    fun isSessionConnected(): Boolean
    fun isServiceConnected(serviceName: String?): Boolean
    fun isSupportedApi(apiName: String?): Boolean
    fun getSamsungExperienceServiceAgentVersion(): Long
    fun getAuthorized(): Int
    fun setSessionListener(listener: ServiceConnectionListener?)
    fun setOnAgentUpdatedListener(listener: OnAgentUpdatedListener?)

    companion object {
        /** The agent app (Samsung Experience Service) is not installed. */
        const val CONNECTION_FAILED_AGENT_NOT_INSTALLED = -1
        const val SERVICE_DISCONNECTED = 0
        const val SERVICE_CONNECTED = 1
    }
}
