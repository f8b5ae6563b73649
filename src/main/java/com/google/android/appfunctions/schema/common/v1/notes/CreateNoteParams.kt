/*
 * Holds the content of a new note: a title, an optional body, attachments, an optional folderId
 * and reminderTime text. Equality and hashing use those five and ignore namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.notes

class CreateNoteParams(
    val namespace: String,
    val id: String,
    val title: String,
    val body: String?,
    val attachments: List<com.google.android.appfunctions.schema.common.v1.types.Attachment>,
    val folderId: String?,
    val reminderTime: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is CreateNoteParams) {
            return false
        }
        // reminderTime is compared as plain text, so two strings for the same moment in different
        // formats are unequal.
        return title == other.title &&
            body == other.body &&
            attachments == other.attachments &&
            folderId == other.folderId &&
            reminderTime == other.reminderTime
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(
            this.title,
            this.body,
            this.attachments,
            this.folderId,
            this.reminderTime,
        )
    }
}
