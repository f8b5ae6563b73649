package com.google.android.appfunctions.schema.common.v1.photos

import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/** Parameters for setting a filter on a media item. */
data class SetMediaItemFilterParams(
    /** An external Uri of the image to filter. */
    val imageUri: Uri?,
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    /** An ID pointing to the MediaItem to apply the filter to. */
    val mediaItemId: String?,
    /** The name or identifier of the filter to apply. */
    val filter: String
) {
    // Equality and hash ignore namespace and id.
    override fun equals(other: Any?): Boolean {
        // Equality covers the target, either id or image Uri, plus the filter; namespace and id
        // are ignored.
        if (other !is SetMediaItemFilterParams) return false
        return mediaItemId == other.mediaItemId && imageUri == other.imageUri && filter == other.filter
    }

    /**
     * Same fields as equals, in a different order, which does not affect correctness.
     */
    override fun hashCode(): Int = Objects.hash(mediaItemId, imageUri, filter)
}
