package com.samsung.android.rubin.sdk.module.inferenceengine.userprofile.model

/**
 * Period covered by a user profile entry.
 */
enum class PeriodType {
    ALL,
    LAST7DAYS,
    LAST30DAYS,
    /**
     * Serves as the fallback value for unrecognised names.
     */
    UNKNOWN_TYPE;

    companion object {
        /**
         * Returns the enum constant of this type with the specified name.
         * Unlike conventional [valueOf] this call never throws an exception.
         * In case of error [PeriodType.UNKNOWN_TYPE] is returned.
         *
         * @param type The string value that has to be converted into enum constant
         * @return The enum constant of this type with the specified name if [type] exists or [PeriodType.UNKNOWN_TYPE] if name missed.
         */
        fun fromString(type: String): PeriodType {
            return try {
                // uppercase() makes the match case-insensitive, so "last7days" maps to LAST7DAYS;
                // it uses the default locale, which can alter letters in some locales.
                valueOf(type.uppercase())
            } catch (error: IllegalArgumentException) {
                // Empty or unmatched names land here instead of throwing.
                UNKNOWN_TYPE
            }
        }
    }
}
