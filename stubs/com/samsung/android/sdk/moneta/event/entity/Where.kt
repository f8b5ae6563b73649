// Stands in for the maker's personal-data (moneta) SDK class com.samsung.android.sdk.moneta.event.entity.Where:
// the place of an event (like What/When: the value plus the source it came from).
package com.samsung.android.sdk.moneta.event.entity

data class Where(
    val placeName: String,
    val sourcePackage: String = "",
    val sourceUri: String = "",
)
