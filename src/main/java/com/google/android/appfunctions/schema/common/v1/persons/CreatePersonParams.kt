/*
 * Immutable holder of a display name, three optional name parts, an optional image Uri and lists
 * of phone numbers and email addresses, plus namespace and id strings. Equality and hashing use
 * only the person fields, so namespace and id never affect comparison.
 */
package com.google.android.appfunctions.schema.common.v1.persons

import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

public class CreatePersonParams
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
  // Lists compare element by element in order, so the same numbers listed in another order make
  // two instances unequal.
  override fun equals(other: Any?): Boolean =
    other is CreatePersonParams &&
      displayName == other.displayName &&
      middleName == other.middleName &&
      nickname == other.nickname &&
      familyName == other.familyName &&
      imageUri == other.imageUri &&
      phoneNumbers == other.phoneNumbers &&
      emailAddresses == other.emailAddresses

  override fun hashCode(): Int =
    Objects.hash(
      displayName,
      middleName,
      nickname,
      familyName,
      imageUri,
      phoneNumbers,
      emailAddresses,
    )
}
