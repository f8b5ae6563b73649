// Stand-in for the maker's SCSP SDK class com.samsung.scsp.common.Invoker: who starts a sync (app id, version, trigger), sent as the "x-sc-invoker" header text.
package com.samsung.scsp.common

class Invoker(private val appId: String?, private val appVersion: String?, private val trigger: String?) {
    private var applicationId: Any? = null
    private var version: Any? = null

    /** The calling application's own id and version. */
    fun set(applicationId: Any?, version: Any?) {
        this.applicationId = applicationId
        this.version = version
    }

    override fun toString(): String =
        listOfNotNull(appId, appVersion, trigger, applicationId?.toString(), version?.toString()).joinToString(";")
}
