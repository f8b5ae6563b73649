/*
 * Holds the inputs for taking a photo. Equality and hashing rest only on number, so instances with
 * different namespace or id still match.
 */
package com.google.android.appfunctions.schema.common.v1.camera

import java.util.Objects

public class TakePhotoParams(
  val namespace: String,
  val id: String,
  val number: Int?,
) {
  override fun equals(other: Any?): Boolean {
    if (other !is TakePhotoParams) return false
    // A null number equals only another null number.
    return this.number == other.number
  }

  override fun hashCode(): Int {
    return Objects.hash(number)
  }
}
