// Stands in for the maker's personal-data (moneta) SDK class com.samsung.android.sdk.moneta.event.option.EventOption:
// the range of an event query (start/end in epoch ms) and the account sources it is limited to (empty = all).
// The app passes null for the two other values; they are kept as optional filters.
package com.samsung.android.sdk.moneta.event.option

data class EventOption(
    val startTime: Long,
    val endTime: Long,
    val keyword: String? = null,
    val accountTypes: List<AccountType> = emptyList(),
    val limit: Int? = null,
)
