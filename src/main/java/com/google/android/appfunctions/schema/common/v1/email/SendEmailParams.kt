/*
 * Names one email to send, by its emailId.
 */
package com.google.android.appfunctions.schema.common.v1.email

public class SendEmailParams(
  public val namespace: String,

  public val id: String,

  public val emailId: String,
) {
  /**
   * Only emailId counts for equality and hashing, so requests with a different namespace or id but
   * the same emailId are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other is SendEmailParams) {
      return this.emailId == other.emailId
    }
    return false
  }

  override fun hashCode(): Int {
    return java.util.Objects.hash(
      this.emailId, 
    )
  }
}
