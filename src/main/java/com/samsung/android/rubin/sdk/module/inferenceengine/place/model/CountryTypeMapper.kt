/*
 * Converts a string to a CountryType by its exact constant name, falling back to UNKNOWN when no
 * constant matches.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

internal class CountryTypeMapper : ContractMapperInterface<String, CountryType> {
    override fun map(from: String): CountryType {
        var mapType = CountryType.UNKNOWN
        try {
            // Text that is not exactly a constant name, for instance with a trailing space, throws
            // here and leaves UNKNOWN.
            mapType = CountryType.valueOf(from)
        } catch (ex: IllegalArgumentException) {
            // valueOf() make IllegalArgumentException
        } catch (ex: NullPointerException) {
            // valueOf() make NullPointerException
        }
        return mapType
    }
}
