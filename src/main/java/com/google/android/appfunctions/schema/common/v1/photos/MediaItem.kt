package com.google.android.appfunctions.schema.common.v1.photos

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/** Data class representing an photo media item. */
data class MediaItem(
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    /** The type of MediaItem (e.g., PHOTO, VIDEO). */
    val type: String,
    /** The time when the MediaItem was created. */
    val dateCreated: DateTime,
    /** The filename of the media item. */
    val filename: String?,
    /** Whether the MediaItem is marked as a favorite. */
    val isFavorite: Boolean?,
    /** A user-provided description of the MediaItem. */
    val description: String?,
    /** The location where the MediaItem was taken. */
    val location: String?
) {
    // Equality and hash ignore namespace.
    override fun equals(other: Any?): Boolean {
        // Items are equal only if id and all metadata match; namespace alone never separates two
        // items.
        if (other !is MediaItem) return false
        return id == other.id && type == other.type && dateCreated == other.dateCreated &&
            filename == other.filename && isFavorite == other.isFavorite &&
            description == other.description && location == other.location
    }

    /**
     * Hashes the same seven fields as equals.
     */
    override fun hashCode(): Int =
        Objects.hash(id, type, dateCreated, filename, isFavorite, description, location)
}
