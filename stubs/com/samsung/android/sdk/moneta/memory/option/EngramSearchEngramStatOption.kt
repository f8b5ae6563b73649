// Stand-in for the maker's Moneta SDK class EngramSearchEngramStatOption (engram statistics search option; parcelled as one string).
package com.samsung.android.sdk.moneta.memory.option

/** Statistics of engrams from [startTime] on. */
data class EngramSearchEngramStatOption(val startTime: String? = null)
