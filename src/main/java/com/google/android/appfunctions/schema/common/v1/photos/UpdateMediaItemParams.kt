package com.google.android.appfunctions.schema.common.v1.photos

import com.google.android.appfunctions.schema.common.v1.types.SetBooleanNullableField
import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField
import java.util.Objects

/** Parameters for updating a media item. */
data class UpdateMediaItemParams(
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    /** The base media item to update. */
    val mediaItemId: String,
    /** The new filename for the media item. */
    val filename: SetStringField?,
    /** Marks the MediaItem as a favorite. */
    val isFavorite: SetBooleanNullableField?,
    /** The new description for the media item. */
    val description: SetStringNullableField?
) {
    // Equality and hash ignore namespace and id.
    override fun equals(other: Any?): Boolean {
        // A null update field compares equal only to another null, so leaving a field out differs
        // from supplying any value for it.
        if (other !is UpdateMediaItemParams) return false
        return mediaItemId == other.mediaItemId && filename == other.filename &&
            isFavorite == other.isFavorite && description == other.description
    }

    /**
     * Hashes the four fields equals compares, so equal updates share a hash.
     */
    override fun hashCode(): Int = Objects.hash(mediaItemId, filename, isFavorite, description)
}
