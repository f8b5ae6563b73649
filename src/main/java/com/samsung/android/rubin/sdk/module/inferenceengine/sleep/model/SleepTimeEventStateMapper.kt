/*
 * Adapts SleepTimeEventState.fromString to ContractMapperInterface, so strings that match no state
 * map to UNKNOWN.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class SleepTimeEventStateMapper : ContractMapperInterface<String, SleepTimeEventState> {
    override fun map(from: String): SleepTimeEventState = SleepTimeEventState.fromString(from)
}
