/*
 * Maps command id strings to enum constants, falling back to UNKNOWN for any unrecognized id.
 */
package com.samsung.android.app.sdk.deepsky.contract.search

enum class Command(val id: String) {
    UNKNOWN("unknown"),
    STATE("state"),
    CANCEL(Contract.COMMAND_ID_CANCEL);

    companion object {
        fun fromId(id: String): Command =
            values().find { it.id == id } ?: UNKNOWN
    }
}
