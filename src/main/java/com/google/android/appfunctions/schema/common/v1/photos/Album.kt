package com.google.android.appfunctions.schema.common.v1.photos

import com.google.android.appfunctions.schema.common.v1.types.DateTime
import java.util.Objects

/** Data class representing an photo album. */
data class Album(
    /** The namespace of the function. */
    val namespace: String,
    /** A unique identifier for this generic AppFunction. */
    val id: String,
    /** The title of the album. */
    val title: String,
    /** The time when the Album was created. */
    val dateCreated: DateTime
) {
    // Equality and hash ignore namespace.
    override fun equals(other: Any?): Boolean {
        // Album identity includes id but not namespace; the same id, title and creation time in
        // two namespaces compare equal.
        if (other !is Album) return false
        return id == other.id && title == other.title && dateCreated == other.dateCreated
    }

    /**
     * Hashes the fields equals compares.
     */
    override fun hashCode(): Int = Objects.hash(id, title, dateCreated)
}
