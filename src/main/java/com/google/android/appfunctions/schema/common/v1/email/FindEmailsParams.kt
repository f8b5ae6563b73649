/*
 * Describes an email search: an optional text query, a date range, read and starred flags, sender,
 * recipient and label lists, and a result cap.
 */
package com.google.android.appfunctions.schema.common.v1.email

import com.google.android.appfunctions.schema.common.v1.types.DateTime

public class FindEmailsParams(
  public val namespace: String,

  public val id: String,

  public val query: String?,

  public val startDate: DateTime?,

  public val endDate: DateTime?,

  public val isRead: Boolean?,

  public val isStarred: Boolean?,

  public val senderIds: List<String>,

  public val recipientIds: List<String>,

  public val labels: List<String>,

  public val maxResults: Int,
) {
  /**
   * Equality ignores namespace and id and compares the nine filter fields. A null flag such as
   * isRead is unequal to both true and false.
   */
  override fun equals(other: Any?): Boolean {
    if (other is FindEmailsParams) {
      return this.query == other.query
          && this.startDate == other.startDate
          && this.endDate == other.endDate
          && this.isRead == other.isRead
          && this.isStarred == other.isStarred
          && this.senderIds == other.senderIds
          && this.recipientIds == other.recipientIds
          && this.labels == other.labels
          && this.maxResults == other.maxResults
    }
    return false
  }

  /**
   * Hashes the same nine fields that equals compares. List hashes depend on element order, which
   * matches how equals treats lists.
   */
  override fun hashCode(): Int {
    return java.util.Objects.hash(
      this.query,
      this.startDate,
      this.endDate,
      this.isRead,
      this.isStarred,
      this.senderIds,
      this.recipientIds,
      this.labels,
      this.maxResults, 
    )
  }
}
