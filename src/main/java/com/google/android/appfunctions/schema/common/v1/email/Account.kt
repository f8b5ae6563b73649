/*
 * Holds one account's namespace, id, display name and email address as an immutable value.
 */
package com.google.android.appfunctions.schema.common.v1.email

public class Account(
  public val namespace: String,

  public val id: String,

  public val name: String,

  public val emailAddress: String,
) {
  /**
   * Equality compares id, name and emailAddress only, so two accounts that differ just in
   * namespace are equal, and hashCode hashes those same three fields.
   */
  override fun equals(other: Any?): Boolean {
    if (other is Account) {
      return this.id == other.id
          && this.name == other.name
          && this.emailAddress == other.emailAddress
    }
    return false
  }

  override fun hashCode(): Int {
    return java.util.Objects.hash(
      this.id,
      this.name,
      this.emailAddress, 
    )
  }
}
