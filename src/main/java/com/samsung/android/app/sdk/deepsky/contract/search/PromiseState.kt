/*
 * Parses promise state ids by exact, case-sensitive match, returning UNKNOWN when no id equals the
 * input.
 */
package com.samsung.android.app.sdk.deepsky.contract.search

enum class PromiseState(val id: String) {
    PENDING("pending"),
    FULFILLED("fulfilled"),
    REJECTED("rejected"),
    UNKNOWN("unknown");

    companion object {
        fun fromId(id: String): PromiseState =
            values().find { it.id == id } ?: UNKNOWN
    }
}
