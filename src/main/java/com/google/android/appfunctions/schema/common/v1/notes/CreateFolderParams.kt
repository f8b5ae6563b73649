/*
 * Carries the name for a new folder. Two params are equal exactly when their names match, whatever
 * their namespace or id.
 */
package com.google.android.appfunctions.schema.common.v1.notes

class CreateFolderParams(
    val namespace: String,
    val id: String,
    val name: String,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is CreateFolderParams) {
            return false
        }
        return name == other.name
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(this.name)
    }
}
