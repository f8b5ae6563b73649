/*
 * Converts a string to a DailyLivingAreaState by exact constant name and gives UNKNOWN when none
 * matches; DailyLivingAreaEvent names it for its state property.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

internal class DailyLivingAreaStateMapper : ContractMapperInterface<String, DailyLivingAreaState> {
    override fun map(from: String): DailyLivingAreaState {
        // Stays UNKNOWN unless valueOf finds an exact, case-sensitive match below.
        var mapType = DailyLivingAreaState.UNKNOWN
        try {
            mapType = DailyLivingAreaState.valueOf(from)
        } catch (ex: IllegalArgumentException) {
            // valueOf() make IllegalArgumentException
        } catch (ex: NullPointerException) {
            // valueOf() make NullPointerException
        }
        return mapType
    }
}
