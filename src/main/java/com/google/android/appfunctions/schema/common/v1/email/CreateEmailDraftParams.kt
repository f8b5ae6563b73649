/*
 * Carries the inputs for creating an email draft: an optional subject and body, a sender account
 * id, and three lists of recipient ids.
 */
package com.google.android.appfunctions.schema.common.v1.email

public class CreateEmailDraftParams(
  public val namespace: String,

  public val id: String,

  public val subject: String?,

  public val body: String?,

  public val senderAccountId: String,

  public val recipientIds: List<String>,

  public val ccRecipientIds: List<String>,

  public val bccRecipientIds: List<String>,
) {
  /**
   * Equality skips namespace and id, so two requests with the same content but different ids are
   * equal. Lists match only when they have equal elements in the same order.
   */
  override fun equals(other: Any?): Boolean {
    if (other is CreateEmailDraftParams) {
      return this.subject == other.subject
          && this.body == other.body
          && this.senderAccountId == other.senderAccountId
          && this.recipientIds == other.recipientIds
          && this.ccRecipientIds == other.ccRecipientIds
          && this.bccRecipientIds == other.bccRecipientIds
    }
    return false
  }

  /**
   * Hashes exactly the six fields that equals compares, so equal requests get equal hashes, and a
   * null subject or body hashes without error.
   */
  override fun hashCode(): Int {
    return java.util.Objects.hash(
      this.subject,
      this.body,
      this.senderAccountId,
      this.recipientIds,
      this.ccRecipientIds,
      this.bccRecipientIds, 
    )
  }
}
