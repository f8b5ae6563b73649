// Stand-in for the maker's Moneta SDK class TravelStateQueryOptionWrapperV1 (v1 parcel form of the travel state query option).
package com.samsung.android.sdk.moneta.memory.option.wrapper.v1.query

/** v1 wire form of TravelStateQueryOption: one int flag. */
data class TravelStateQueryOptionWrapperV1(val calculate: Boolean = false)
