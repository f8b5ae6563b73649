// Stand-in for the Samsung Cloud SDK's SyncControlData: the app's sync state shown in the Samsung Cloud settings UI.
package com.samsung.android.sdk.scloud.uiconnection.protocol

import android.os.Bundle

class SyncControlData private constructor(
    private var lastSuccessTime: Long,
    private var status: Int,
    private var errorCode: Int,
    private val packageName: String?,
    private val appId: String?,
    private var syncAble: Boolean,
    private var syncEnable: Boolean,
    private var allowedMobileNetwork: Boolean,
) : ControlData() {

    fun getLastSuccessTime(): Long = lastSuccessTime
    fun getStatus(): Int = status
    fun setStatus(status: Int) { this.status = status }
    fun getErrorCode(): Int = errorCode
    fun getPackageName(): String? = packageName
    fun getAppId(): String? = appId
    fun isSyncAble(): Boolean = syncAble
    fun isSyncEnable(): Boolean = syncEnable
    fun isAllowedMobileNetwork(): Boolean = allowedMobileNetwork

    override fun toBundle(): Bundle = Bundle().apply {
        putLong(LAST_SUCCESS_TIME, lastSuccessTime)
        putInt(STATUS, status)
        putInt(ERROR_CODE, errorCode)
        putString(PACKAGE_NAME, packageName)
        putString(APP_ID, appId)
        putBoolean(SYNC_ABLE, syncAble)
        putBoolean(SYNC_ENABLE, syncEnable)
        putBoolean(ALLOWED_MOBILE_NETWORK, allowedMobileNetwork)
    }

    companion object {
        private const val LAST_SUCCESS_TIME = "lastSuccessTime"
        private const val STATUS = "status"
        private const val ERROR_CODE = "errorCode"
        private const val PACKAGE_NAME = "packageName"
        private const val APP_ID = "appId"
        private const val SYNC_ABLE = "isSyncAble"
        private const val SYNC_ENABLE = "isSyncEnable"
        private const val ALLOWED_MOBILE_NETWORK = "isAllowedMobileNetwork"

        @JvmStatic
        fun create(
            lastSuccessTime: Long, status: Int, errorCode: Int, packageName: String?, appId: String?,
            syncAble: Boolean, syncEnable: Boolean, allowedMobileNetwork: Boolean,
        ): SyncControlData = SyncControlData(lastSuccessTime, status, errorCode, packageName, appId, syncAble, syncEnable, allowedMobileNetwork)

        @JvmStatic
        fun fromBundle(bundle: Bundle): SyncControlData = SyncControlData(
            bundle.getLong(LAST_SUCCESS_TIME), bundle.getInt(STATUS), bundle.getInt(ERROR_CODE),
            bundle.getString(PACKAGE_NAME), bundle.getString(APP_ID), bundle.getBoolean(SYNC_ABLE),
            bundle.getBoolean(SYNC_ENABLE), bundle.getBoolean(ALLOWED_MOBILE_NETWORK),
        )
    }
}
