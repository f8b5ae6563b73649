package com.google.android.appfunctions.schema.common.v1.types

/** A field and a list of byte array values pair. */
@Suppress("ALL")
public class SetByteArrayListField(
  @JvmField public val namespace: String,
  @JvmField public val id: String,
  /** The value of the field with a list of byte array values */
  @JvmField public val `value`: List<ByteArray>,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetByteArrayListField) return false
    return `value`.size == other.`value`.size && `value`.indices.all { `value`[it].contentEquals(other.`value`[it]) }
  }

  override fun hashCode(): Int = `value`.sumOf { it.contentHashCode() }
}
