/*
 * Wraps one non-null PersonPhoneNumber with namespace and id; equality and hashing depend only on
 * the wrapped value.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import java.util.Objects

public class SetPersonPhoneNumberField
public constructor(
  public val namespace: String,
  public val id: String,
  public val value: PersonPhoneNumber,
) {
  override fun equals(other: Any?): Boolean =
    other is SetPersonPhoneNumberField && value == other.value

  override fun hashCode(): Int = Objects.hash(value)
}
