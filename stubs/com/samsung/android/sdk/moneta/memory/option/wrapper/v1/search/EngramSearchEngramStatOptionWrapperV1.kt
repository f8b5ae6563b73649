// Stand-in for the maker's Moneta SDK class EngramSearchEngramStatOptionWrapperV1 (v1 parcel form of the engram statistics search option).
package com.samsung.android.sdk.moneta.memory.option.wrapper.v1.search

/** v1 wire form of EngramSearchEngramStatOption: one string. */
data class EngramSearchEngramStatOptionWrapperV1(val startTime: String? = null)
