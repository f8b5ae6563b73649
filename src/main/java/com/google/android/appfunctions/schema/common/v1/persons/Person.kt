/*
 * Immutable person value with name parts, an optional image Uri and phone and email lists. Unlike
 * CreatePersonParams, equality and hashing include id, but namespace is still ignored.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

public class Person
public constructor(
  public val namespace: String,
  public val id: String,
  public val displayName: String,
  public val middleName: String?,
  public val nickname: String?,
  public val familyName: String?,
  public val imageUri: Uri?,
  public val phoneNumbers: List<PersonPhoneNumber>,
  public val emailAddresses: List<PersonEmailAddress>,
) {
  // Two persons with matching fields but different ids are unequal; a null middleName equals only
  // another null, and list order matters.
  override fun equals(other: Any?): Boolean =
    other is Person &&
      id == other.id &&
      displayName == other.displayName &&
      middleName == other.middleName &&
      nickname == other.nickname &&
      familyName == other.familyName &&
      imageUri == other.imageUri &&
      phoneNumbers == other.phoneNumbers &&
      emailAddresses == other.emailAddresses

  override fun hashCode(): Int =
    Objects.hash(
      id,
      displayName,
      middleName,
      nickname,
      familyName,
      imageUri,
      phoneNumbers,
      emailAddresses,
    )
}
