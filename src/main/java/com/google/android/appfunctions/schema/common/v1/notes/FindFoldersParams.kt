/*
 * Holds a folder search by optional name with a result limit. Equality and hashing use only name
 * and limit.
 */
package com.google.android.appfunctions.schema.common.v1.notes

class FindFoldersParams(
    val namespace: String,
    val id: String,
    val name: String?,
    val limit: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is FindFoldersParams) {
            return false
        }
        // A null name equals only another null name.
        return name == other.name && limit == other.limit
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(this.name, this.limit)
    }
}
