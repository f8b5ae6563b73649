// Stand-in for the maker's Moneta SDK class EngramSearchOption (general search option; defaults limit 20, offset 0, contentFill false).
package com.samsung.android.sdk.moneta.memory.option

/** General search by [keywords], paged by [limit] and [offset]; [contentFill] asks for the contents. */
data class EngramSearchOption(
    val keywords: String? = null,
    val limit: Int = 20,
    val offset: Int = 0,
    val contentFill: Boolean = false,
)
