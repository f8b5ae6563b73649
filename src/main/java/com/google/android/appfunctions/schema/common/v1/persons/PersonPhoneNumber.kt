/*
 * Immutable phone entry with a number, a type and an optional label; equality and hashing ignore
 * namespace and id, so identical entries under different ids compare equal.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import java.util.Objects

public class PersonPhoneNumber
public constructor(
  public val namespace: String,
  public val id: String,
  public val phoneNumber: String,
  public val type: String,
  public val label: String?,
) {
  override fun equals(other: Any?): Boolean =
    other is PersonPhoneNumber &&
      phoneNumber == other.phoneNumber &&
      type == other.type &&
      label == other.label

  override fun hashCode(): Int = Objects.hash(phoneNumber, type, label)
}
