package com.samsung.android.rubin.sdk.module.state.observer

import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.CommonCode

/**
 * Both methods report success through ApiResult typed with CommonCode, and a listener is
 * identified by the same instance in both calls.
 */
interface StateObserver {

    /**
     * Register a listener to receive notifications when VELMELIN's state is changed.
     *
     * @param listener that implements [StateListener] to receive notifications
     */
    fun registerListener(listener: StateListener): ApiResult<Unit, CommonCode>

    /**
     * Unregister a listener for the notifications of VELMELIN's state changes
     *
     * @param listener that implements [StateListener] to receive notifications
     */
    fun unregisterListener(listener: StateListener): ApiResult<Unit, CommonCode>
}
