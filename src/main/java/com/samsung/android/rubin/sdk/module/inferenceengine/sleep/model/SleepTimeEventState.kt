/*
 * Sleep event states, each tied to the exact string the contract uses for it; fromString turns
 * such a string back into a state.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.sleep.model

enum class SleepTimeEventState(internal val contractValue: String) {
    BEFORE_BEDTIME("BEFORE_BEDTIME"),
    PROBABLY_ASLEEP("PROBABLY_ASLEEP"),
    BEFORE_WAKEUP_TIME("BEFORE_WAKEUP_TIME"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromString(eventName: String): SleepTimeEventState {
            return try {
                // The match is exact and case-sensitive: "asleep" matches nothing, so first()
                // throws and UNKNOWN is returned.
                values().first { it.contractValue == eventName }
            } catch (e: IllegalArgumentException) {
                SleepTimeEventState.UNKNOWN
            } catch (e: NoSuchElementException) {
                SleepTimeEventState.UNKNOWN
            }
        }
    }
}
