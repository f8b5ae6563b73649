package com.google.android.appfunctions.schema.common.v1.photos

import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/** Parameters for applying a straighten effect to a media item. */
data class StraightenMediaItemParams(
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    /** An ID pointing to the MediaItem to apply the straighten effect to. */
    val mediaItemId: String?,
    /** An external Uri of the image to straighten. */
    val imageUri: Uri?,
    /** Whether to automatically crop the MediaItem to remove empty space after straightening. */
    val autoCrop: Boolean?,
    /** The angle in degrees to straighten the MediaItem. */
    val angle: Double?
) {
    // Equality and hash ignore namespace and id; angles compare by value.
    override fun equals(other: Any?): Boolean {
        // angle is compared as a boxed Double via equals, so NaN equals NaN while 0.0 and -0.0
        // differ, unlike primitive comparison.
        if (other !is StraightenMediaItemParams) return false
        return mediaItemId == other.mediaItemId && imageUri == other.imageUri && autoCrop == other.autoCrop &&
            Objects.equals(angle, other.angle)
    }

    /**
     * Objects.hash uses Double.hashCode, consistent with the boxed comparison in equals.
     */
    override fun hashCode(): Int = Objects.hash(mediaItemId, imageUri, autoCrop, angle)
}
