/*
 * Converts a contract string into a CommutingTimeState through CommutingTimeState.fromString,
 * turning any unrecognised string into UNKNOWN.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class CommutingTimeStateMapper: ContractMapperInterface<String, CommutingTimeState> {

    /**
     * Delegates to the interface default, so the bundling answer is unchanged.
     */
    override fun isEnableToBundle(): Boolean {
        return super.isEnableToBundle()
    }

    override fun map(from: String): CommutingTimeState {
        return CommutingTimeState.fromString(from)
    }
}
