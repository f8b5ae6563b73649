/*
 * Wraps one non-null PersonEmailAddress with namespace and id; equality and hashing depend only on
 * the wrapped value.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import java.util.Objects

public class SetPersonEmailAddressField
public constructor(
  public val namespace: String,
  public val id: String,
  public val value: PersonEmailAddress,
) {
  override fun equals(other: Any?): Boolean =
    other is SetPersonEmailAddressField && value == other.value

  override fun hashCode(): Int = Objects.hash(value)
}
