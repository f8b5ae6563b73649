// Stand-in for the maker's Moneta SDK entity WebPage (a visited web page content of the memory engine).
package com.samsung.android.sdk.moneta.memory.entity.content

/** A web page: the fields WebPageBundleWrapper.toContent fills. */
data class WebPage(
    val id: String?,
    val title: String?,
    val url: String?,
    val searchKeyword: String?,
    val pageCategory: String?,
)
