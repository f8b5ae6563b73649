/*
 * Adapts WakeupEventState.fromString to the mapper interface, so WakeTime's category column can be
 * converted by reflection.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class WakeupEventStateMapper : ContractMapperInterface<String, WakeupEventState> {
    override fun map(from: String): WakeupEventState {
        return WakeupEventState.fromString(from)
    }
}
