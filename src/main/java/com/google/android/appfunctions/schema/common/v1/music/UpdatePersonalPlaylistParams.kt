/*
 * Describes a change to the existing playlist named by playlistId, with nullable title and itemIds
 * wrappers. Equality and hashing use playlistId, title and itemIds.
 */
package com.google.android.appfunctions.schema.common.v1.music

class UpdatePersonalPlaylistParams(
    val namespace: String,
    val id: String,
    val playlistId: String,
    val title: com.google.android.appfunctions.schema.common.v1.types.SetStringField?,
    val itemIds: com.google.android.appfunctions.schema.common.v1.types.SetStringListField?,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is UpdatePersonalPlaylistParams) {
            return false
        }
        // Each wrapper is compared through its own equals, and null matches only null. namespace
        // and id play no part.
        return playlistId == other.playlistId && title == other.title && itemIds == other.itemIds
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(this.playlistId, this.title, this.itemIds)
    }
}
