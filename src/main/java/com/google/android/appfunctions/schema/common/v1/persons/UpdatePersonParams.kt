/*
 * Describes changes to the person identified by personId, with one optional wrapper per field in
 * place of plain values. Equality and hashing use personId and every wrapper but ignore namespace
 * and id.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import com.google.android.appfunctions.schema.common.v1.types.SetStringField
import com.google.android.appfunctions.schema.common.v1.types.SetStringNullableField
import com.google.android.appfunctions.schema.common.v1.types.SetUriNullableField
import java.util.Objects

public class UpdatePersonParams
public constructor(
  public val namespace: String,
  public val id: String,
  public val personId: String,
  public val displayName: SetStringField?,
  public val middleName: SetStringNullableField?,
  public val nickname: SetStringNullableField?,
  public val familyName: SetStringNullableField?,
  public val imageUri: SetUriNullableField?,
  public val phoneNumbers: SetPersonPhoneNumberListField?,
  public val emailAddresses: SetPersonEmailAddressListField?,
) {
  // A null property and a wrapper whose inner value is null are distinct here: a null property
  // equals only another null, while a present wrapper is compared through its own equals.
  override fun equals(other: Any?): Boolean =
    other is UpdatePersonParams &&
      personId == other.personId &&
      displayName == other.displayName &&
      middleName == other.middleName &&
      nickname == other.nickname &&
      familyName == other.familyName &&
      imageUri == other.imageUri &&
      phoneNumbers == other.phoneNumbers &&
      emailAddresses == other.emailAddresses

  override fun hashCode(): Int =
    Objects.hash(
      personId,
      displayName,
      middleName,
      nickname,
      familyName,
      imageUri,
      phoneNumbers,
      emailAddresses,
    )
}
