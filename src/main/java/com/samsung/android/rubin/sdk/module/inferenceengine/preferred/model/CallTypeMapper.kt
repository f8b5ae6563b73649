/*
 * Turns a contract string into a CallType constant, falling back to UNKNOWN rather than throwing.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class CallTypeMapper : ContractMapperInterface<String, CallType> {
    override fun map(from: String): CallType = try {
        // Matching is exact and case-sensitive against constant names, so any other spelling
        // yields UNKNOWN.
        CallType.valueOf(from)
    } catch (illegalArgumentException: IllegalArgumentException) {
        CallType.UNKNOWN
    } catch (npe: NullPointerException) {
        CallType.UNKNOWN
    }
}
