// Stand-in for the maker's Moneta SDK class EngramSearchIntentOption (intent search option; limit and offset stay null when absent).
package com.samsung.android.sdk.moneta.memory.option

/** Intent search by [keywords]; a null [limit] or [offset] leaves the choice to the service. */
data class EngramSearchIntentOption(val keywords: String? = null, val limit: Int? = null, val offset: Int? = null)
