/*
 * Wraps a PersonEmailAddress that may be null; two instances holding null are equal, and namespace
 * and id play no part in equality.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import java.util.Objects

public class SetPersonEmailAddressNullableField
public constructor(
  public val namespace: String,
  public val id: String,
  public val emailAddress: PersonEmailAddress?,
) {
  override fun equals(other: Any?): Boolean =
    other is SetPersonEmailAddressNullableField && emailAddress == other.emailAddress

  override fun hashCode(): Int = Objects.hash(emailAddress)
}
