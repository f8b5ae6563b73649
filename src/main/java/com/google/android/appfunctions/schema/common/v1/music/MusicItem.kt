/*
 * Describes one music item with its metadata and the ids of its child items. Equality and hashing
 * cover every field except namespace, so items from different namespaces can be equal.
 */
package com.google.android.appfunctions.schema.common.v1.music

class MusicItem(
    val namespace: String,
    val id: String,
    val type: String,
    val uri: com.google.android.appfunctions.schema.common.v1.types.Uri?,
    val title: String?,
    val artistNames: List<String>,
    val releaseDate: com.google.android.appfunctions.schema.common.v1.types.Date?,
    val durationMillis: Long?,
    val description: String?,
    val imageUri: com.google.android.appfunctions.schema.common.v1.types.Uri?,
    val childMusicItemIds: List<String>,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is MusicItem) {
            return false
        }
        // Nullable fields match when both are null. artistNames and childMusicItemIds are compared
        // in order, so [a, b] differs from [b, a].
        return id == other.id &&
            type == other.type &&
            uri == other.uri &&
            title == other.title &&
            artistNames == other.artistNames &&
            releaseDate == other.releaseDate &&
            durationMillis == other.durationMillis &&
            description == other.description &&
            imageUri == other.imageUri &&
            childMusicItemIds == other.childMusicItemIds
    }

    override fun hashCode(): Int {
        // Hashes the same ten fields that equals compares, so equal items have equal hash codes. A
        // field added to one method must also be added to the other.
        return java.util.Objects.hash(
            this.id,
            this.type,
            this.uri,
            this.title,
            this.artistNames,
            this.releaseDate,
            this.durationMillis,
            this.description,
            this.imageUri,
            this.childMusicItemIds,
        )
    }
}
