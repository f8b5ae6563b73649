/*
 * Turns a contract string into a PlaceRegisteredType by exact constant name, giving UNKNOWN for
 * any other text.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.common

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class PlaceRegisteredTypeMapper : ContractMapperInterface<String, PlaceRegisteredType> {
    override fun map(from: String): PlaceRegisteredType {
        return try {
            // The name is not upper-cased here, so matching is case-sensitive, unlike
            // CalendarCategoryMapper.
            PlaceRegisteredType.valueOf(from)
        } catch (e: IllegalArgumentException) {
            PlaceRegisteredType.UNKNOWN
        } catch (e: NullPointerException) {
            PlaceRegisteredType.UNKNOWN
        }
    }
}
