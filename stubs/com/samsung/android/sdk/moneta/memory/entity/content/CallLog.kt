// Stand-in for the maker's Moneta SDK entity CallLog (a call log content of the memory engine).
package com.samsung.android.sdk.moneta.memory.entity.content

import com.samsung.android.sdk.moneta.memory.entity.context.Person

/** A call log entry, in parcel order: its id, number, timestamp and the person called, if known. */
data class CallLog(
    val id: String?,
    val phoneNumber: String?,
    val timestamp: Long,
    val person: Person?,
)
