package com.google.android.appfunctions.schema.common.v1.types

/** A field and a nullable byte array value pair. */
@Suppress("ALL")
public class SetByteArrayNullableField(
  @JvmField public val namespace: String,
  @JvmField public val id: String,
  /** The value of the field with a nullable byte array value */
  @JvmField public val `value`: ByteArray?,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetByteArrayNullableField) return false
    return `value`.contentEquals(other.`value`)
  }

  override fun hashCode(): Int = `value`.contentHashCode()
}
