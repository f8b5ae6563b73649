// Stand-in for the maker's Moneta SDK enum Category (category of a keyword content).
package com.samsung.android.sdk.moneta.memory.entity.content

/**
 * Category of a keyword. Only UNKNOWN, the fallback for names that match no category
 * (KeywordBundleWrapper), is named in this tree; the service's other category names are not shown.
 */
enum class Category {
    UNKNOWN
}
