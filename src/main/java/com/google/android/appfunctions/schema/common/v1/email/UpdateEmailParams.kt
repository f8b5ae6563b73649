/*
 * Describes changes to the email named by emailId. Each editable field is wrapped in an optional
 * holder type from the types package.
 */
package com.google.android.appfunctions.schema.common.v1.email

import com.google.android.appfunctions.schema.common.v1.types.SetBooleanField
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField

public class UpdateEmailParams(
  public val namespace: String,

  public val id: String,

  public val emailId: String,

  public val subject: SetStringNullableField?,

  public val body: SetStringNullableField?,

  public val recipientIds: SetStringListField?,

  public val ccRecipientIds: SetStringListField?,

  public val bccRecipientIds: SetStringListField?,

  public val isRead: SetBooleanField?,
) {
  /**
   * Equality skips namespace and id but keeps emailId and the six holder fields. A null holder
   * equals only another null holder, and non-null holders are compared by their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (other is UpdateEmailParams) {
      return this.emailId == other.emailId
          && this.subject == other.subject
          && this.body == other.body
          && this.recipientIds == other.recipientIds
          && this.ccRecipientIds == other.ccRecipientIds
          && this.bccRecipientIds == other.bccRecipientIds
          && this.isRead == other.isRead
    }
    return false
  }

  /**
   * Hashes emailId plus the six holders, the same set that equals uses, so equal updates get the
   * same hash.
   */
  override fun hashCode(): Int {
    return java.util.Objects.hash(
      this.emailId,
      this.subject,
      this.body,
      this.recipientIds,
      this.ccRecipientIds,
      this.bccRecipientIds,
      this.isRead, 
    )
  }
}
