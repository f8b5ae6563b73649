/*
 * Immutable email entry with an address, a type and an optional label; equality and hashing ignore
 * namespace and id, so identical entries under different ids compare equal.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import java.util.Objects

public class PersonEmailAddress
public constructor(
  public val namespace: String,
  public val id: String,
  public val emailAddress: String,
  public val type: String,
  public val label: String?,
) {
  override fun equals(other: Any?): Boolean =
    other is PersonEmailAddress &&
      emailAddress == other.emailAddress &&
      type == other.type &&
      label == other.label

  override fun hashCode(): Int = Objects.hash(emailAddress, type, label)
}
