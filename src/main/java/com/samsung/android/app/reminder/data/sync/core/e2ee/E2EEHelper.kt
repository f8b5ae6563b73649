/*
 * Works out whether this app's sync may use end-to-end encryption and returns the result as an
 * E2eeCapability status. getE2EECapability checks the device and country first, then loads the
 * policy from preferences or, once the cached copy is stale, from the cloud. It then reads the
 * cloud state of the policy's group and, when that state is "ON", validates the service key. Key
 * validation may request a key sync through a one-time broadcast and block on a future that
 * handleSyncResult completes. Construction calls pamManager.initializePAM before any query.
 */
package com.samsung.android.app.reminder.data.sync.core.e2ee

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.SemSystemProperties
import android.text.TextUtils
import android.util.Log
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper
import com.samsung.android.app.reminder.data.sync.pam.PAMManager
import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils
import com.samsung.scsp.framework.core.ScspException
import com.samsung.scsp.framework.storage.data.E2eePolicyInfo
import com.samsung.scsp.framework.storage.data.SamsungCloudE2EESync
import kps.KeySyncInvoker
import kps.KeySyncReceiver
import kps.KeySyncResult
import kps.KeySyncResultHandler
import app.log2.Logger2
import app.scroll.LogMessageBuilder
import java.security.SecureRandom
import java.util.Base64
import java.util.Locale
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.function.Consumer

class E2EEHelper(
    val context: Context,
    val pamManager: PAMManager,
    val e2EESync: SamsungCloudE2EESync,
    val cid: String,
    val appId: String,
) {
    companion object {
        private const val TAG = "Sync-E2EEHelper"
    }

    /**
     * isSupportCid is true only when one of the policy's content ids equals this helper's cid.
     */
    data class E2eePolicy(
        val serviceId: String,
        val groupId: String,
        val isSupportCid: Boolean
    )

    data class E2eeCapability(
        val serviceId: String,
        val groupId: String,
        val serviceKeyId: String?,
        val status: E2eeCapabilityStatus
    )

    /**
     * YES needs group state "ON", a supported device and a valid key; a state other than "ON"
     * always gives NO.
     */
    enum class E2eeCapabilityStatus {
        YES, NO, ERROR_KEY_INVALID, ERROR_NOT_SUPPORT_E2EE_ON
    }

    /**
     * Set only as a side effect of isDeviceSupportE2ee; when the country check fails, the &&
     * short-circuits and the previous value, initially 0, is kept.
     */
    var deviceType = 0

    private fun isDeviceSupportE2ee(): Boolean {
        val isSupportedDeviceCountry = SemSystemProperties.getCountryIso().uppercase(Locale.ROOT) != Locale.SIMPLIFIED_CHINESE.country && pamManager.getE2EEDeviceType()
            .also { deviceType = it } == 1

        val isE2eeSupportedDevice = isSupportedDeviceCountry

        ConfigLogHelper.appendAndLog(
            LogMessageBuilder.build(
                "isSupportedDeviceCountry: ", isSupportedDeviceCountry,
                ",  isE2eeSupportedDevice: ", isE2eeSupportedDevice,
                ", deviceType: "
            ), deviceType, TAG
        )
        // True only when the upper-cased country ISO differs from the simplified-Chinese locale
        // country and the PAM device type is 1.
        return isSupportedDeviceCountry && isE2eeSupportedDevice
    }

    /**
     * Returns true at once for a non-empty key id; otherwise sends requestKeySync and blocks until
     * the future is completed, either by handleSyncResult or with false when the request throws.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun validateServiceKey(serviceId: String, groupId: String, serviceKeyId: String?): Boolean {
        if (!TextUtils.isEmpty(serviceKeyId)) {
            Logger2.logInfo(TAG, "serviceKey exists. the device can do e2ee protection")
            return true
        }
        val future = CompletableFuture<Boolean>()
        val invoker = KeySyncInvoker(context)
        // Every delivered result is routed into handleSyncResult, which is the only code besides
        // the catch block that completes the future.
        val callback = Consumer<KeySyncResult> { result -> handleSyncResult(serviceId, future, result) }
        val bundle = Bundle().apply {
            putString("e2eeGroupId", groupId)
            putString("serviceId", serviceId)
        }
        // Starting from an empty bundle means a KeySyncResult can still be built when the invoker
        // returns null or throws.
        var response = Bundle.EMPTY
        val receiver = KeySyncReceiver(callback)
        try {
            // one-time broadcast action on which the key sync result is delivered
            val randomBytes = ByteArray(64)
            SecureRandom().nextBytes(randomBytes)
            val actionName = "com.samsung.scpm.pam.kps." + String(Base64.getEncoder().encode(randomBytes))
            val filter = IntentFilter()
            filter.addAction(actionName)
            context.registerReceiver(receiver, filter, 2)
            bundle.putString("actionName", actionName)
            Log.i("[SCPMSDK][1.0.1101][ScpmKps]", "call : Method = requestKeySync, appId = $appId")
            bundle.putString("appId", appId)
            bundle.putString("packageName", context.packageName)
            val result = invoker.apply("requestKeySync", bundle) as Bundle?
            if (result != null) {
                response = result
            }
        } catch (e: Throwable) {
            Log.e("[SCPMSDK][1.0.1101][ScpmKps]", "Unknown exception. " + e.message)
            // Completing with false here keeps future.get from waiting on a result after the
            // request failed.
            future.complete(false)
        }

        val syncResult = KeySyncResult(response)
        if (syncResult.responseType == 2) {
            // stop listening and hand the result to the callback on a worker thread
            try {
                context.unregisterReceiver(receiver)
            } catch (e: Throwable) {
                Log.e("[SCPMSDK][1.0.1101][ScpmKps]", "unregisterReceiver failed. " + e.message)
            }
            // The handler runs on a new thread, so the future is completed off the calling thread
            // while get() waits.
            Thread(KeySyncResultHandler(callback, syncResult)).start()
        }

        // Exceptions from the future surface as ExecutionException, which the method declares.
        return future.get()
    }

    private fun matchesCid(content: E2eePolicyInfo.Content) = cid == content.id

    init {
        pamManager.initializePAM()
    }

    /**
     * Returns null only when a policy refresh is due and the cloud returns no policy; the cached
     * branch always yields a policy.
     */
    @Throws(ScspException::class, InterruptedException::class, ExecutionException::class)
    fun getE2EECapability(): E2eeCapability? {
        val isSupportedE2EE = isDeviceSupportE2ee()

        // the cached policy is refreshed after one day
        val isPolicyExpired = System.currentTimeMillis() - SyncSharedPreferenceUtils.getPolicyUpdateTime(context) > 86400000L
        val e2eePolicy = if (isPolicyExpired) {
            e2EESync.e2eePolicy?.run {
                // A null contents list counts as no matching cid.
                val isSupportCid = contents?.any(::matchesCid) ?: false
                // Stores the current time with the policy, so later calls within a day read these
                // values from preferences.
                SyncSharedPreferenceUtils.updateE2EEPolicy(context, System.currentTimeMillis(), groupId, serviceId, isSupportCid)
                E2eePolicy(serviceId, groupId, isSupportCid)
            }
        } else {
            E2eePolicy(
                SyncSharedPreferenceUtils.getPolicyServiceId(context),
                SyncSharedPreferenceUtils.getPolicyGroupId(context),
                SyncSharedPreferenceUtils.getPolicyIsSupportCid(context)
            )
        } ?: return null

        var e2eeState: String? = null
        var serviceKeyId: String? = null
        // Without cid support the state stays null, so the status is NO and serviceKeyId is null.
        if (e2eePolicy.isSupportCid) {
            e2eeState = e2EESync.e2eeGroups?.e2eeGroups?.firstOrNull { e2eePolicy.groupId == it.e2eeGroupId }?.state
            // The key id is looked up only for an "ON" group on a supported device; any other case
            // passes null, which forces a key sync during validation.
            serviceKeyId = if ("ON" == e2eeState && isSupportedE2EE) pamManager.getKMXServiceKeyId(e2eePolicy.serviceId) else null
        }
        // For example, state "ON" on an unsupported device gives ERROR_NOT_SUPPORT_E2EE_ON, and a
        // missing matching group gives NO.
        val status = if ("ON" == e2eeState) {
            if (isSupportedE2EE) {
                if (validateServiceKey(e2eePolicy.serviceId, e2eePolicy.groupId, serviceKeyId)) E2eeCapabilityStatus.YES
                else E2eeCapabilityStatus.ERROR_KEY_INVALID
            } else {
                E2eeCapabilityStatus.ERROR_NOT_SUPPORT_E2EE_ON
            }
        } else {
            E2eeCapabilityStatus.NO
        }

        return E2eeCapability(e2eePolicy.serviceId, e2eePolicy.groupId, serviceKeyId, status)
    }

    /**
     * Every code completes the future; only the success code combined with a now-readable service
     * key id completes it with true.
     */
    private fun handleSyncResult(serviceId: String, future: CompletableFuture<Boolean>, result: KeySyncResult) {
        val code = result.code
        when {
            20000000 == code -> {
                try {
                    if (20000000 == code &&
                        TextUtils.isEmpty(pamManager.getKMXServiceKeyId(serviceId))
                    ) {
                        // Throwing sends control to the catch block, which completes with false,
                        // so a success code alone is not enough.
                        throw Throwable("ServiceKey sync was successful, but serviceKeyId is empty")
                    }

                    future.complete(true)
                } catch (e: Throwable) {
                    Logger2.logDebug(TAG, "unexpected case - ServiceKey sync was successful, but ServiceKey validation still failed")
                    future.complete(false)
                }
            }

            // These two codes also complete with false and differ from other failures only in the
            // log message.
            40800000 == code || 50005001 == code -> {
                Logger2.logDebug(TAG, "ServiceKey sync was failed. show the notification and guide to sync ServiceKey manually")
                future.complete(false)
            }

            else -> future.complete(false)
        }
    }
}
