package com.samsung.android.rubin.sdk.common

import android.content.Context
import com.samsung.android.rubin.sdk.common.condition.ChinaConditionRepository
import com.samsung.android.rubin.sdk.common.condition.VelmelinLiteConditionRepository
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.contentResolver
import com.samsung.android.rubin.sdk.common.servicelocator.i
import com.samsung.android.rubin.sdk.module.state.VelmelinStateApi
import com.samsung.android.rubin.sdk.module.state.model.RunestoneOperationMode
import devicesetting.DeviceSettingContract

/**
 * SupportedVelmelinApi is for checking whether this device supports features of Velmelin
 */
interface SupportedVelmelinApi {

    /**
     * Null entries mark modules that are not supported; the list may be empty.
     */
    val modules: List<Any?>

    // Lazy lookups into the service locator
    private val isChinaDeviceInjector: () -> ChinaConditionRepository
        get() = VelmelinSdkSL.get()

    private val isVelmelinLiteInjector: () -> VelmelinLiteConditionRepository
        get() = VelmelinSdkSL.get()

    /**
     * The locator yields a factory; each call to isTurnedOn builds a new state API from the
     * current Context.
     */
    private val velmelinStateInjector: () -> (Context) -> VelmelinStateApi
        get() = VelmelinSdkSL.get()

    /**
     * @return [Boolean]
     */
    fun isTurnedOn(): Boolean {
        val function = velmelinStateInjector()
        val api = function(VelmelinSdkSL.get<Context>().invoke())
        // A failed mode lookup maps to UNAVAILABLE, which makes the result false once the state
        // and permission checks pass.
        val operationMode = api.getVelmelinOperationMode().let {
            when (it) {
                is ApiResult.ERROR -> RunestoneOperationMode.UNAVAILABLE
                is ApiResult.SUCCESS -> it.data
            }
        }
        return api.getVelmelinState().let {
            when (it) {
                is ApiResult.ERROR -> false
                is ApiResult.SUCCESS -> {
                    val data = it.data
                    api.getVelmelinAdditionalState().let { state ->
                        when (state) {
                            is ApiResult.ERROR -> state.code == CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION
                            is ApiResult.SUCCESS -> {
                                val additionalData = state.data
                                // Both permission flags must be exactly true; a null additional
                                // state or a null flag yields false.
                                additionalData?.isAllPermissionsGranted == true && additionalData.isAltUiPermitted == true && when {
                                    // ACCOUNT and ORIGINAL modes depend on the supported-apps
                                    // flag, DEVICE mode on device workability, and any other mode,
                                    // including UNAVAILABLE from a failed mode lookup, yields
                                    // false.
                                    operationMode == RunestoneOperationMode.ACCOUNT || operationMode == RunestoneOperationMode.ORIGINAL -> data.isEnabledInSupportedApps == true
                                    operationMode == RunestoneOperationMode.DEVICE -> data.isDeviceVelmelinWorkable == true
                                    else -> false
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * @return [Boolean]
     */
    fun isFullySupported(): Boolean {
        // if this is chinese device and doesn't support feature
        if (isChinaDeviceInjector().isChinaDevice() && !isChinaSupported()) {
            VelmelinSdkSL.get<VelmelinLogger>().i("CN device check -> false")
            return false
        }

        // if this is velmelin-lite version app and doesn't support feature
        val repo = isVelmelinLiteInjector()
        // The lite check runs only after the China check has passed, so a China device without
        // China support stops early.
        if (repo.isLiteVersion(VelmelinSdkSL.get<Context>().invoke()) && !isVelmelinLiteSupported()) {
            VelmelinSdkSL.get<VelmelinLogger>().i("VelmelinLite check -> false")
            return false
        }

        // if module list doesn't support it
        if (isModuleSupportedList().contains(false)) {
            VelmelinSdkSL.get<VelmelinLogger>().i("Module support list check -> false")
            return false
        }

        return true
    }

    /**
     * Each entry is true for a non-null module and false for a null one.
     */
    private fun isModuleSupportedList() = modules.map { it != null }

    /**
     * @return [Boolean]
     */
    fun isPartiallySupported(): Boolean {
        // if this is chinese device and doesn't support feature
        if (isChinaDeviceInjector().isChinaDevice() && !isChinaSupported()) return false

        // if this is velmelin-lite version app and doesn't support feature
        val repo = isVelmelinLiteInjector()
        if (repo.isLiteVersion(VelmelinSdkSL.get<Context>().invoke()) && !isVelmelinLiteSupported()) return false

        // if module list don't support any module
        return isModuleSupportedList().contains(true)
    }

    /**
     * @return [Boolean]
     */
    fun isFeatureSupportDeviceVelmelin(): Boolean {
        val isUriSupportDeviceVelmelinList = isUriSupportDeviceVelmelinList()
        // With no modules there is nothing to check, so the device counts as supported.
        if (isUriSupportDeviceVelmelinList.isEmpty()) return true

        isUriSupportDeviceVelmelinList.forEach { isFeatureSupported ->
            if (isFeatureSupported.not()) {
                return false
            }
        }
        return true
    }

    /**
     * China device supporting feature. If this doesn't be override, Default value is true
     */
    fun isChinaSupported(): Boolean = true

    /**
     * VelmelinLite version supporting logic. If this doesn't be override, Default value is true
     */
    fun isVelmelinLiteSupported(): Boolean = true

    /**
     * URIs are compared as strings and deduplicated, so each distinct URI is queried once.
     */
    private fun isUriSupportDeviceVelmelinList(): List<Boolean> = modules
        .flatMap {
            (it as? UsingUri)?.uris ?: listOf(UsingUri.NOT_USING_URI)
        }
        .map { it.toString() }.distinct().map { uriString ->
            // an empty uri is treated as supported
            if (uriString.isEmpty()) return@map true
            val bundle = VelmelinSdkSL.get<Context>().contentResolver.call(
                DeviceSettingContract.DEVICE_SETTING_URI,
                "isFeatureSupportDeviceVelmelin",
                uriString,
                null
            )
            return@map if (bundle?.containsKey("feature_support_device_velmelin") == true) {
                bundle.getBoolean("feature_support_device_velmelin", false)
            } else {
                // When the provider returns no bundle or lacks the key, support falls back to
                // matching the URI against the built-in list by substring.
                uriSupportDeviceVelmelin.any { uri -> uriString.contains(uri) }
            }
        }

    companion object {
        /**
         * if returned bundle doesn't has data, Use uriSupportDeviceVelmelin
         */
        private val uriSupportDeviceVelmelin = listOf(
            "com.samsung.android.rubin.persona.sleeppattern",
            "com.samsung.android.rubin.context.sleepevent",
        )
    }
}
