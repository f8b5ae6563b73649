/*
 * Parses a refreshing-state name into its RefreshingState constant by exact, case-sensitive match,
 * and returns UNKNOWN for any name that does not match.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.refreshing.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class RefreshingStateMapper : ContractMapperInterface<String, RefreshingState> {

    override fun map(from: String): RefreshingState {
        return try {
            // valueOf throws on a name that does not match, and the catches below turn that into
            // UNKNOWN.
            RefreshingState.valueOf(from)
        } catch (e: IllegalArgumentException) {
            RefreshingState.UNKNOWN
        } catch (e: NullPointerException) {
            RefreshingState.UNKNOWN
        }
    }
}
