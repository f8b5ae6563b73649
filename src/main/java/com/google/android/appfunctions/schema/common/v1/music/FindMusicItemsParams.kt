/*
 * Holds music search criteria: an optional query and genre plus a result limit. Equality and
 * hashing use only these three fields.
 */
package com.google.android.appfunctions.schema.common.v1.music

class FindMusicItemsParams(
    val namespace: String,
    val id: String,
    val query: String?,
    val genre: String?,
    val limit: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is FindMusicItemsParams) {
            return false
        }
        // Two null queries are equal, so params with no query or genre match any others with the
        // same limit and no filters.
        return query == other.query && genre == other.genre && limit == other.limit
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(this.query, this.genre, this.limit)
    }
}
