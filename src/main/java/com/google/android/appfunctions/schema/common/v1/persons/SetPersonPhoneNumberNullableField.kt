/*
 * Wraps a PersonPhoneNumber that may be null; two instances holding null are equal, and namespace
 * and id play no part in equality.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import java.util.Objects

public class SetPersonPhoneNumberNullableField
public constructor(
  public val namespace: String,
  public val id: String,
  public val phoneNumber: PersonPhoneNumber?,
) {
  override fun equals(other: Any?): Boolean =
    other is SetPersonPhoneNumberNullableField && phoneNumber == other.phoneNumber

  override fun hashCode(): Int = Objects.hash(phoneNumber)
}
