/*
 * Converts a stored trip type name to a TripType, falling back to UNKNOWN when the name matches no
 * constant.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.trip.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class TripTypeMapper : ContractMapperInterface<String, TripType> {
    override fun map(from: String): TripType {
        return try {
            // The match is exact, with no trimming, so a padded or lowercase name yields UNKNOWN.
            TripType.valueOf(from)
        } catch (e: IllegalArgumentException) {
            TripType.UNKNOWN
        } catch (e: NullPointerException) {
            TripType.UNKNOWN
        }
    }
}
