package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A field and a Attachment value pair. */
@Suppress("ALL")
public class SetAttachmentField(
  @JvmField public val namespace: String,
  @JvmField public val id: String,
  /** The value of the field with a Attachment value */
  @JvmField public val `value`: Attachment,
) {
  // Equality only considers the value, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is SetAttachmentField) return false
    return `value` == other.`value`
  }

  override fun hashCode(): Int = Objects.hash(`value`)
}
