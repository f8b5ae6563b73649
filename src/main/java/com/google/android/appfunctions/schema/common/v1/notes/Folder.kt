/*
 * Represents a stored folder. Two folders are equal when both id and name match, so renaming one
 * makes it unequal to its old copy.
 */
package com.google.android.appfunctions.schema.common.v1.notes

class Folder(
    val namespace: String,
    val id: String,
    val name: String,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is Folder) {
            return false
        }
        return id == other.id && name == other.name
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(this.id, this.name)
    }
}
