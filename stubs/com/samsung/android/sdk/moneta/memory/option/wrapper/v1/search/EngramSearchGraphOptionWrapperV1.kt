// Stand-in for the maker's Moneta SDK class EngramSearchGraphOptionWrapperV1 (v1 parcel form of the graph search option).
package com.samsung.android.sdk.moneta.memory.option.wrapper.v1.search

/** v1 wire form of EngramSearchGraphOption: two strings. */
data class EngramSearchGraphOptionWrapperV1(val keywords: String? = null, val destIRI: String? = null)
