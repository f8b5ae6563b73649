/*
 * Converts a stored state name to a TripState, falling back to UNKNOWN when the name matches no
 * constant.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.trip.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class TripEventStateMapper : ContractMapperInterface<String, TripState> {
    override fun map(from: String): TripState {
        return try {
            // valueOf neither trims nor ignores case, so a padded or lowercase name yields
            // UNKNOWN.
            TripState.valueOf(from)
        } catch (e: IllegalArgumentException) {
            TripState.UNKNOWN
        } catch (e: NullPointerException) {
            TripState.UNKNOWN
        }
    }
}
