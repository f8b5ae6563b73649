/*
 * Represents a stored email as an immutable value, with its recipient lists, a read flag and three
 * optional timestamps.
 */
package com.google.android.appfunctions.schema.common.v1.email

import com.google.android.appfunctions.schema.common.v1.types.DateTime

public class Email(
  public val namespace: String,

  public val id: String,

  public val subject: String?,

  public val body: String?,

  public val senderAccountId: String?,

  public val recipientIds: List<String>,

  public val ccRecipientIds: List<String>,

  public val bccRecipientIds: List<String>,

  public val isRead: Boolean?,

  public val dateCreated: DateTime?,

  public val dateSent: DateTime?,

  public val dateReceived: DateTime?,
) {
  /**
   * Equality covers every field except namespace. Nullable fields match when both are null, and
   * the DateTime fields are compared by DateTime's own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other is Email) {
      // Each list is compared element by element in order, so recipient lists ["a","b"] and
      // ["b","a"] make two otherwise identical emails unequal.
      return this.id == other.id
          && this.subject == other.subject
          && this.body == other.body
          && this.senderAccountId == other.senderAccountId
          && this.recipientIds == other.recipientIds
          && this.ccRecipientIds == other.ccRecipientIds
          && this.bccRecipientIds == other.bccRecipientIds
          && this.isRead == other.isRead
          && this.dateCreated == other.dateCreated
          && this.dateSent == other.dateSent
          && this.dateReceived == other.dateReceived
    }
    return false
  }

  /**
   * Hashes the same eleven fields that equals compares, so emails that are equal get equal hashes.
   */
  override fun hashCode(): Int {
    return java.util.Objects.hash(
      this.id,
      this.subject,
      this.body,
      this.senderAccountId,
      this.recipientIds,
      this.ccRecipientIds,
      this.bccRecipientIds,
      this.isRead,
      this.dateCreated,
      this.dateSent,
      this.dateReceived, 
    )
  }
}
