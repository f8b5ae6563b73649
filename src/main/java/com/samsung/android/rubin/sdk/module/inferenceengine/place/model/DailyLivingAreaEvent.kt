package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper

/**
 * Event of a daily living area state change
 */
data class DailyLivingAreaEvent(
    /**
     * State of the daily living area
     */
    @ContractKey(Fields.STATE)
    @ContractMapper(DailyLivingAreaStateMapper::class)
    val state: DailyLivingAreaState = DailyLivingAreaState.UNKNOWN,
    /**
     * Time of the event
     */
    @ContractKey(Fields.TIME)
    val time: Long = -1L
) {
    /**
     * Private, unlike the other Fields objects, so these column names can only be referenced
     * inside this class.
     */
    private object Fields {
        const val STATE = "state"
        const val TIME = "time"
    }
}
