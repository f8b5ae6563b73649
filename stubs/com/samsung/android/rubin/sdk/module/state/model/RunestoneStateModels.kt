// Stand-in for the maker's Rubin SDK state models RunestoneState, RunestoneAdditionalState, RunestoneEnableCondition, RunestoneOperationMode.
package com.samsung.android.rubin.sdk.module.state.model

/** Why Rubin can or cannot be used on the device. */
enum class RunestoneEnableCondition {
    OK, CRITICAL_UPDATE_NEEDED, USER_NOT_ENABLE_RUBIN_IN_DEVICE, ACCOUNT_NOT_SIGNED_IN, USER_NOT_CONSENT_TO_COLLECT_DATA
}

/** Whether Rubin keeps its data with the account, on the device only, or is unavailable. */
enum class RunestoneOperationMode { ORIGINAL, ACCOUNT, DEVICE, UNAVAILABLE }

/** The Rubin app's switches as its state provider reports them; a null flag was not reported. */
data class RunestoneState(
    val currentRubinState: RunestoneEnableCondition = RunestoneEnableCondition.USER_NOT_ENABLE_RUBIN_IN_DEVICE,
    val isIcsEnabledOnDevice: Boolean? = null,
    val isEnabledInSupportedApps: Boolean? = null,
    val isDeviceVelmelinWorkable: Boolean? = null
)

/** Permission flags the Rubin app reports besides its state. */
data class RunestoneAdditionalState(
    val isAllPermissionsGranted: Boolean? = null,
    val isAltUiPermitted: Boolean? = null
)
