/*
 * Describes a change to the folder named by folderId, with an optional new-name wrapper. Equality
 * and hashing use folderId and name.
 */
package com.google.android.appfunctions.schema.common.v1.notes

class UpdateFolderParams(
    val namespace: String,
    val id: String,
    val folderId: String,
    val name: com.google.android.appfunctions.schema.common.v1.types.SetStringField?,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is UpdateFolderParams) {
            return false
        }
        // A null name wrapper matches only another null, whatever the namespace or id.
        return folderId == other.folderId && name == other.name
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(this.folderId, this.name)
    }
}
