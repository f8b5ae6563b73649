// Stand-in for the maker's Moneta SDK entity UnknownContent (a content of a type this SDK version does not know).
package com.samsung.android.sdk.moneta.memory.entity.content

/** A content of unknown type: only its iri is kept. */
data class UnknownContent(val iri: String?)
