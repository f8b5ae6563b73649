/*
 * Converts a string to a PlaceCategory by exact constant name and gives UNKNOWN when none matches;
 * CountryMappingInfo and CurrentPlaceEvent name it for placeCategory.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

internal class PlaceCategoryMapper : ContractMapperInterface<String, PlaceCategory> {
    override fun map(from: String): PlaceCategory {
        var mapType = PlaceCategory.UNKNOWN
        try {
            // An unmatched name throws and is caught, so callers get UNKNOWN.
            mapType = PlaceCategory.valueOf(from)
        } catch (ex: IllegalArgumentException) {
            // valueOf() make IllegalArgumentException
        } catch (ex: NullPointerException) {
            // valueOf() make NullPointerException
        }
        return mapType
    }
}
