package com.google.android.appfunctions.schema.common.v1.photos

import java.util.Objects

/** Parameters for creating a new album. */
data class CreateAlbumParams(
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    /** The title for the new album. */
    val title: String
) {
    // Equality and hash ignore namespace and id.
    override fun equals(other: Any?): Boolean {
        // Only the title decides equality, so two create requests with the same title count as
        // duplicates.
        if (other !is CreateAlbumParams) return false
        return title == other.title
    }

    /**
     * Hashes just the title to match equals.
     */
    override fun hashCode(): Int = Objects.hash(title)
}
