package com.google.android.appfunctions.schema.common.v1.photos

import java.util.Objects

/** Parameters for retrieving an album. */
data class FindAlbumsParams(
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    /** The title of the album to search for. */
    val title: String?,
    /** The maximum number of albums to retrieve. */
    val maxResults: Int
) {
    // Equality and hash ignore namespace and id.
    override fun equals(other: Any?): Boolean {
        // Equal when title and maxResults match; a null title equals only another null title.
        if (other !is FindAlbumsParams) return false
        return title == other.title && maxResults == other.maxResults
    }

    /**
     * Hashes the same two fields as equals.
     */
    override fun hashCode(): Int = Objects.hash(title, maxResults)
}
