// Stand-in for the maker's Moneta SDK class EngramSearchGraphOption (graph search option; bundle keys keywords and destIri).
package com.samsung.android.sdk.moneta.memory.option

/** Graph path search from the [keywords] to the node [destIRI]. */
data class EngramSearchGraphOption(val keywords: String? = null, val destIRI: String? = null)
