package com.samsung.android.sdk.moneta.preference.session.entity

import androidx.annotation.Keep

/**
 * Represents the type of behavior related to user transactions or interactions.
 *
 * This enum categorizes different types of usual user activities such as driving or music listening.
 *
 * @property typeName A string label representing the behavior type.
 */
@Keep
enum class BehaviorType(val typeName: String) {
    /**
     * Indicates that the behavior type is not defined or cannot be determined.
     */
    UNKNOWN("unknown"),

    /**
     * Indicates the user is in a driving status.
     */
    DRIVING("driving"),

    /**
     * Indicates the user is in a music-playing status.
     */
    MUSIC("music"),

    /**
     * Indicates the user is in an exercise status.
     */
    EXERCISE("exercise"),
    /**
     * The semicolon ends the entry list so the companion object can follow.
     */
    ;

    companion object {
        /**
         * The argument is an integer code despite the name. The declared nullable return never
         * yields null here, because unmatched codes, including 0 and negatives, map to UNKNOWN.
         */
        fun fromString(type: Int): BehaviorType? {
            return when (type) {
                // Codes 1..3 follow declaration order after UNKNOWN, but the mapping is explicit,
                // so reordering the entries does not change it.
                1 -> DRIVING
                2 -> MUSIC
                3 -> EXERCISE
                else -> UNKNOWN
            }
        }
    }
}
