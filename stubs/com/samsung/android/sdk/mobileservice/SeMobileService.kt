// Stand-in for the Samsung mobile-service SDK's SeMobileService: what the agent on this device supports (nothing: no agent).
package com.samsung.android.sdk.mobileservice

import android.content.Context

object SeMobileService {
    /** Social features the agent offers this app; empty without the agent. */
    @JvmStatic
    fun getSupportedSocialFeatureList(context: Context?, appId: String?): List<String> = emptyList()

    /** Status of each named API (a positive value means supported); empty without the agent. */
    @JvmStatic
    fun getApiStatusList(context: Context?, apiNames: Array<String>?): HashMap<String, Int> = HashMap()

    @JvmStatic
    fun getAgentVersion(context: Context?): Long = 0L
}
