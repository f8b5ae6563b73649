package com.samsung.android.rubin.sdk.module.fence.information

import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.module.fence.FenceResultCode
import com.samsung.android.rubin.sdk.module.fence.model.ContextFenceStatus

/**
 * Read-only queries about fences already registered by the caller; failures come back as
 * FenceResultCode errors.
 */
interface ContextFenceInformation {
    /**
     * Returns the fence status of registered context fence event.
     *
     * @param key key of the registered context fence event.
     * @return [ContextFenceStatus]
     *
     * @Sample
     *
     * = success =
     *
     * ContextFenceStatus(
     *  packageName = "com.example.helloworld",
     *  key =  "car-charge",
     *  latestConditionStatus = ACTIVATED,
     *  latestObserveTime = 1567240903000
     * )
     *
     * = fail =
     *
     * FenceResultCode.INVALID_REQUEST
     */
    fun getContextFenceStatus(key: String): ApiResult<ContextFenceStatus, FenceResultCode>

    /**
     * Gets a list of active(ACTIVATED or DEACTIVATED status) context fences.
     *
     * @return list of active context fence.
     *
     * @Sample (success case)
     * ApiResult.SUCCESS([vehicle_state_car_charge, contextual_situation_morning_at_home])
     */
    fun getRegisteredContextFences(): ApiResult<List<String>, FenceResultCode>
}
