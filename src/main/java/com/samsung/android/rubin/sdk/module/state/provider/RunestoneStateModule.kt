// Stand-in for the maker's Rubin SDK state module interface RunestoneStateModule and its implementation list.
package com.samsung.android.rubin.sdk.module.state.provider

import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.module.state.model.RunestoneAdditionalState
import com.samsung.android.rubin.sdk.module.state.model.RunestoneOperationMode
import com.samsung.android.rubin.sdk.module.state.model.RunestoneState

/** Reads the Rubin app's state provider. */
interface RunestoneStateModule {
    fun getVelmelinState(): ApiResult<RunestoneState, CommonCode>

    fun getVelmelinOperationMode(): ApiResult<RunestoneOperationMode, CommonCode>

    fun getAdditionalVelmelinState(): ApiResult<RunestoneAdditionalState, CommonCode>

    fun isVelmelinAvailable(): ApiResult<Boolean, CommonCode>
}

/**
 * Implementations shipped with this SDK copy: none. Without one VelmelinStateApi answers
 * "not supported", as on a device without the Rubin app.
 */
val runestoneStateModules: List<Class<out RunestoneStateModule>> = emptyList()
