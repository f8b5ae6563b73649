/*
 * Converts a contract string into a CommutingState through CommutingState.fromString, so an
 * unrecognised string yields UNKNOWN and no exception is thrown.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class CommutingStateMapper : ContractMapperInterface<String, CommutingState> {
    /**
     * Keeps the interface's default bundling answer unchanged.
     */
    override fun isEnableToBundle(): Boolean {
        return super.isEnableToBundle()
    }

    override fun map(from: String): CommutingState {
        return CommutingState.fromString(from)
    }
}
