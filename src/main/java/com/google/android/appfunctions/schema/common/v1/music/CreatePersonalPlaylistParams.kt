/*
 * Holds the title and item ids for a new playlist. Equality and hashing use only those two fields.
 */
package com.google.android.appfunctions.schema.common.v1.music

class CreatePersonalPlaylistParams(
    val namespace: String,
    val id: String,
    val title: String,
    val itemIds: List<String>,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is CreatePersonalPlaylistParams) {
            return false
        }
        // namespace and id are ignored, and itemIds compare element by element in order.
        return title == other.title && itemIds == other.itemIds
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(this.title, this.itemIds)
    }
}
