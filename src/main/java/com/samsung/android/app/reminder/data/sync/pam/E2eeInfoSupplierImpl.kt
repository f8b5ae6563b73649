/*
 * Answers the SCSP framework's end-to-end-encryption queries from the KmxSdkManager singleton:
 * device type, device integrity and SAK uid. It also offers a service key lookup that PAMManager
 * calls directly. Errors from the KMX SDK are caught and turned into fallback values instead of
 * being thrown.
 */
package com.samsung.android.app.reminder.data.sync.pam

import app.log2.Logger2

import android.content.Context

import app.kmx.KmxSdkManager
import com.samsung.android.kmxservice.sdk.e2ee.KmxException
import com.samsung.scsp.framework.core.identity.E2eeInfoSupplier

import app.prefs2.DebugLog

class E2eeInfoSupplierImpl(val context: Context) : E2eeInfoSupplier {
    override fun getType(): Int {
        val type = KmxSdkManager.getInstance().settings.e2eeDeviceType
        DebugLog.intValue(type, "getType ", TAG)
        return type
    }

    override fun getDeviceIntegrity(): Int {
        val manager = KmxSdkManager.getInstance()
        var deviceIntegrity: Int
        try {
            deviceIntegrity = manager.deviceIntegrity
        } catch (e: KmxException) {
            Logger2.logError(TAG, "getDeviceIntegrity error $e")
            // On a KmxException the integrity becomes Int.MAX_VALUE, so callers get that value
            // rather than an exception.
            deviceIntegrity = Int.MAX_VALUE
        }
        DebugLog.intValue(deviceIntegrity, "getDeviceIntegrity ", TAG)
        return deviceIntegrity
    }

    override fun getSakUid(): String {
        Logger2.logInfo(TAG, "getSakUid")
        val manager = KmxSdkManager.getInstance()
        try {
            return manager.sakUid
        } catch (e: KmxException) {
            Logger2.logError(TAG, "getSakUid error $e")
            // An empty string takes the place of the uid when the SDK throws.
            return ""
        }
    }

    fun getServiceKeyId(serviceId: String): String? {
        // Null when the manager has no crypto provider; otherwise whatever the provider returns
        // for serviceId.
        val serviceKeyProvider = KmxSdkManager.getInstance().cryptoProvider ?: return null
        return serviceKeyProvider.getServiceKeyId(serviceId)
    }

    companion object {
        private const val TAG = "Sync-E2eeInfoSupplierImpl"
    }
}
