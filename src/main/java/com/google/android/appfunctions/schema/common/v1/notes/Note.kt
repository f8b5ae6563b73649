/*
 * Represents a stored note with a title, an optional body, attachments and an optional folder.
 * Equality and hashing use id plus those four fields and leave out namespace.
 */
package com.google.android.appfunctions.schema.common.v1.notes

class Note(
    val namespace: String,
    val id: String,
    val title: String,
    val body: String?,
    val attachments: List<com.google.android.appfunctions.schema.common.v1.types.Attachment>,
    val folderId: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is Note) {
            return false
        }
        // Moving a note to another folder changes folderId, so the moved note no longer equals its
        // earlier copy.
        return id == other.id &&
            title == other.title &&
            body == other.body &&
            attachments == other.attachments &&
            folderId == other.folderId
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(
            this.id,
            this.title,
            this.body,
            this.attachments,
            this.folderId,
        )
    }
}
