// Stand-in for the maker's Moneta SDK class UnknownContentWrapper (a content of a type this SDK version does not know).
package com.samsung.android.sdk.moneta.memory.entity.wrapper.unknown

/** A content of unknown type; only its [id] travels in the parcel. */
data class UnknownContentWrapper(val id: String?)
