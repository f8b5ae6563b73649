/*
 * Carries an optional account name filter and a result cap for an account search.
 */
package com.google.android.appfunctions.schema.common.v1.email

public class FindAccountsParams(
  public val namespace: String,

  public val id: String,

  public val name: String?,

  public val maxResults: Int,
) {
  /**
   * Only name and maxResults decide equality and the hash. Namespace and id are ignored.
   */
  override fun equals(other: Any?): Boolean {
    if (other is FindAccountsParams) {
      return this.name == other.name
          && this.maxResults == other.maxResults
    }
    return false
  }

  override fun hashCode(): Int {
    return java.util.Objects.hash(
      this.name,
      this.maxResults, 
    )
  }
}
