package com.google.android.appfunctions.schema.common.v1.types

/** A field and a byte array value pair. */
@Suppress("ALL")
public class SetByteArrayField(
  @JvmField public val namespace: String,
  @JvmField public val id: String,
  /** The value of the field with a byte array value */
  @JvmField public val `value`: ByteArray,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetByteArrayField) return false
    return `value`.contentEquals(other.`value`)
  }

  override fun hashCode(): Int = `value`.contentHashCode()
}
