// Stand-in for the maker's Moneta SDK class TravelStateQueryOption (travel state query option; parcelled as one int flag).
package com.samsung.android.sdk.moneta.memory.option

/** Whether the travel state is to be calculated for the query. */
data class TravelStateQueryOption(val calculate: Boolean = false)
