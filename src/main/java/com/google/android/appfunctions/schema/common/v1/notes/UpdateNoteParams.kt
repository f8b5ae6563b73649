/*
 * Describes an edit to the note named by noteId. Each editable part (title, body, attachments,
 * folder) is held in its own nullable wrapper, and equality and hashing use noteId and those four
 * wrappers.
 */
package com.google.android.appfunctions.schema.common.v1.notes

class UpdateNoteParams(
    val namespace: String,
    val id: String,
    val noteId: String,
    val title: com.google.android.appfunctions.schema.common.v1.types.SetStringField?,
    val body: com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField?,
    val attachments:
        com.google.android.appfunctions.schema.common.v1.types.SetAttachmentListField?,
    val folderId: com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField?,
) {
    override fun equals(other: Any?): Boolean {
        if (other !is UpdateNoteParams) {
            return false
        }
        // Each wrapper is compared through its own equals, and null matches only null. namespace
        // and id play no part, so edits sent under different ids can be equal.
        return noteId == other.noteId &&
            title == other.title &&
            body == other.body &&
            attachments == other.attachments &&
            folderId == other.folderId
    }

    override fun hashCode(): Int {
        // The hash inputs match the fields that equals compares, so equal params give equal
        // hashes.
        return java.util.Objects.hash(
            this.noteId,
            this.title,
            this.body,
            this.attachments,
            this.folderId,
        )
    }
}
