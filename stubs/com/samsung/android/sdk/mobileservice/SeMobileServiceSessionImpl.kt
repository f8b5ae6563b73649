// Stand-in for the Samsung mobile-service SDK's SeMobileServiceSessionImpl: no agent on this device, so connecting fails.
package com.samsung.android.sdk.mobileservice

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.samsung.android.sdk.mobileservice.util.SdkLog

/**
 * Connecting reports onFailure(CONNECTION_FAILED_AGENT_NOT_INSTALLED) on the main thread, as the
 * SDK does when the Samsung Experience Service agent is missing; the session stays disconnected,
 * no service or API is available and the agent version is 0.
 */
open class SeMobileServiceSessionImpl(
    context: Context?,
    serviceList: HashSet<String>?,
    private val applicationId: String?,
    private val connectionResultCallback: SeMobileServiceSession.ConnectionResultCallback?,
) : SeMobileServiceSession {
    private val context: Context? = context?.applicationContext ?: context
    private val services: Set<String> = HashSet(serviceList ?: emptySet())
    private var sessionListener: SeMobileServiceSession.ServiceConnectionListener? = null
    private var agentUpdatedListener: SeMobileServiceSession.OnAgentUpdatedListener? = null

    override fun connect() {
        SdkLog.i(TAG, "connect $services : agent not installed")
        val callback = connectionResultCallback ?: return
        Handler(Looper.getMainLooper()).post {
            callback.onFailure(SeMobileServiceSession.CONNECTION_FAILED_AGENT_NOT_INSTALLED)
        }
    }

    override fun disconnect() {
        sessionListener?.onChanged(SeMobileServiceSession.SERVICE_DISCONNECTED, "disconnected")
    }

    override fun reconnect() = connect()

    override fun isSessionConnected(): Boolean = false
    override fun isServiceConnected(serviceName: String?): Boolean = false
    override fun isSupportedApi(apiName: String?): Boolean = false
    override fun getSamsungExperienceServiceAgentVersion(): Long = 0L
    override fun getAuthorized(): Int = 0

    override fun setSessionListener(listener: SeMobileServiceSession.ServiceConnectionListener?) {
        sessionListener = listener
    }

    override fun setOnAgentUpdatedListener(listener: SeMobileServiceSession.OnAgentUpdatedListener?) {
        agentUpdatedListener = listener
    }

    fun getApplicationId(): String? = applicationId

    companion object {
        private const val TAG = "SeMobileServiceSessionImpl"
    }
}
