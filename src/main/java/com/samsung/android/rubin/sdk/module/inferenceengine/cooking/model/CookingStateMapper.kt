/*
 * Converts a contract string to a CookingState by exact, case-sensitive constant name, giving
 * UNKNOWN when no constant matches.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.cooking.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class CookingStateMapper : ContractMapperInterface<String, CookingState> {
    override fun map(from: String): CookingState {
        return CookingState.fromString(from)
    }
}
