package com.google.android.appfunctions.schema.common.v1.photos

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/** Parameters for finding media items. */
data class FindMediaItemsParams(
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    /** Return MediaItems that occurred after this time. */
    val dateFrom: DateTime?,
    /** Return MediaItems that occurred before this time. */
    val dateTo: DateTime?,
    /** The type of media to return (e.g., PHOTO, video). */
    val mediaType: String?,
    /** Filters results to MediaItems in the specified album. */
    val albumId: String?,
    /** If true, only returns MediaItems marked as a favorite. */
    val isFavorite: Boolean?,
    /** A query string to search all fields of the MediaItem. */
    val query: String?,
    /** The maximum number of MediaItems to return. */
    val maxResults: Int
) {
    // Equality and hash ignore namespace and id.
    override fun equals(other: Any?): Boolean {
        // Compares every filter and the limit but skips namespace and id; a null filter equals
        // only another null, not an empty value.
        if (other !is FindMediaItemsParams) return false
        return dateFrom == other.dateFrom && dateTo == other.dateTo && mediaType == other.mediaType &&
            albumId == other.albumId && isFavorite == other.isFavorite && query == other.query &&
            maxResults == other.maxResults
    }

    /**
     * Kept in step with equals; any new filter must be added to both or equal params may hash
     * apart.
     */
    override fun hashCode(): Int =
        Objects.hash(dateFrom, dateTo, mediaType, albumId, isFavorite, query, maxResults)
}
