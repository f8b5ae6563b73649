/*
 * Carries a file search: optional name and MIME type filters plus a result cap.
 */
package com.google.android.appfunctions.schema.common.v1.files

public class FindFilesParams(
  public val namespace: String,

  public val id: String,

  public val name: String?,

  public val mimeType: String?,

  public val maxResults: Int,
) {
  /**
   * Only name, mimeType and maxResults decide equality and hashing, not namespace or id, so two
   * searches with equal filters are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other is FindFilesParams) {
      return this.name == other.name
          && this.mimeType == other.mimeType
          && this.maxResults == other.maxResults
    }
    return false
  }

  override fun hashCode(): Int {
    return java.util.Objects.hash(
      this.name,
      this.mimeType,
      this.maxResults, 
    )
  }
}
