package com.google.android.appfunctions.schema.common.v1.photos

import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import java.util.Objects

/** Parameters for updating an existing album. */
data class UpdateAlbumParams(
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    /** The base album. */
    val albumId: String,
    /** The new title for the album. */
    val title: SetStringField?
) {
    // Equality and hash ignore namespace and id.
    override fun equals(other: Any?): Boolean {
        // Equal when the target album and the title update match; a null title compares equal only
        // to another null.
        if (other !is UpdateAlbumParams) return false
        return albumId == other.albumId && title == other.title
    }

    /**
     * Hashes the same two fields equals uses.
     */
    override fun hashCode(): Int = Objects.hash(albumId, title)
}
