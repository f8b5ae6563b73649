/*
 * Turns a comma-separated string into a list of TripCategory values, one per token, keeping their
 * order and any duplicates.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.trip.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class TripCategoriesMapper : ContractMapperInterface<String, List<TripCategory>> {
    override fun map(from: String) = from.split(",").map { tripToken ->
        try {
            // Tokens are trimmed but matched case-sensitively. Any unmatched token becomes
            // UNKNOWN, so an empty input yields listOf(UNKNOWN).
            TripCategory.valueOf(tripToken.trim())
        } catch (e: IllegalArgumentException) {
            TripCategory.UNKNOWN
        } catch (e: NullPointerException) {
            TripCategory.UNKNOWN
        }
    }
}
