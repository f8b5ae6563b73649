/*
 * Wraps a list of PersonPhoneNumber; two instances are equal when their lists hold equal entries
 * in the same order, whatever namespace and id.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import java.util.Objects

public class SetPersonPhoneNumberListField
public constructor(
  public val namespace: String,
  public val id: String,
  public val value: List<PersonPhoneNumber>,
) {
  override fun equals(other: Any?): Boolean =
    other is SetPersonPhoneNumberListField && value == other.value

  override fun hashCode(): Int = Objects.hash(value)
}
