/*
 * Turns a raw driving status string into a DrivingState constant by exact enum name.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.driving.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

class DrivingStateMapper : ContractMapperInterface<String, DrivingState> {
    override fun map(from: String): DrivingState {
        // Any string that is not an exact, case-sensitive constant name, or a null from Java
        // callers, gives UNKNOWN instead of an exception.
        return try {
            DrivingState.valueOf(from)
        } catch (e: IllegalArgumentException) {
            DrivingState.UNKNOWN
        } catch (e: NullPointerException) {
            DrivingState.UNKNOWN
        }
    }
}
