/*
 * Generic lookup of an enum constant by its exact name, returning the supplied default when
 * nothing matches.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.common

inline fun <reified T : Enum<T>> enumFromString(value: String, default: T): T {
    return try {
        enumValueOf(value)
    } catch (e: IllegalArgumentException) {
        default
    } catch (e: NullPointerException) {
        default
    }
}
