/*
 * Maps the contract's wake-up event strings to states, with UNKNOWN as the fallback.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model

enum class WakeupEventState(internal val contractValue: String) {
    WAKEUP("WAKEUP"),
    NONE("NONE"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromString(eventName: String): WakeupEventState {
            return try {
                // The match is exact and case-sensitive, so "WAKEUP" gives WAKEUP, while "wakeup"
                // matches nothing and ends as UNKNOWN.
                WakeupEventState.values().first { it.contractValue == eventName }
            } catch (e: IllegalArgumentException) {
                UNKNOWN
            } catch (e: NoSuchElementException) {
                UNKNOWN
            }
        }
    }
}
