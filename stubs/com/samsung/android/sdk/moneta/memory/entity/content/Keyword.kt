// Stand-in for the maker's Moneta SDK entity Keyword (a keyword content of the memory engine).
package com.samsung.android.sdk.moneta.memory.entity.content

/** The keyword content [iri] with its text and categories (KeywordBundleWrapper.toContent). */
data class Keyword(
    val iri: String?,
    val keyword: String?,
    val category: List<Category>,
)
