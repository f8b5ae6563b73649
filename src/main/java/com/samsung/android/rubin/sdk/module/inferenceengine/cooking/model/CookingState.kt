package com.samsung.android.rubin.sdk.module.inferenceengine.cooking.model

enum class CookingState {
    /**
     * Cooking is starting.
     */
    COOKING,
    /**
     * Cooking is ending.
     */
    FINISH_COOKING,
    /**
     * Cooking state is not classified.
     */
    UNKNOWN;

    companion object {
        /**
         * This function is used for [String] value to [CookingState].
         */
        fun fromString(eventName: String): CookingState {
            // valueOf is case-sensitive and exact, so "cooking" or an unlisted name falls back to
            // UNKNOWN rather than throwing.
            return try {
                valueOf(eventName)
            } catch (e: IllegalArgumentException) {
                UNKNOWN
            }
        }
    }
}
