/*
 * Lists the commuting-time categories, with UNKNOWN as the catch-all.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.commuting.model

enum class CommutingTimeState {
    BEFORE_COMMUTING_TO_WORK_TIME,
    BEFORE_COMMUTING_TO_SCHOOL_TIME,
    BEFORE_COMMUTING_TO_HOME_TIME,
    UNKNOWN;

    companion object {
        /**
         * Only an exact, case-sensitive constant name matches, so "before_commuting_to_home_time"
         * makes valueOf throw and is returned as UNKNOWN.
         */
        fun fromString(eventName: String): CommutingTimeState {
            return try {
                valueOf(eventName)
            } catch (e: IllegalArgumentException) {
                UNKNOWN
            }
        }
    }
}
