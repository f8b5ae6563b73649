package com.google.android.appfunctions.schema.common.v1.types

import java.util.Objects

/** A file attached to an item: where it is, its shown name and its MIME type. */
@Suppress("ALL")
public class Attachment(
  /** The location of the attachment */
  @JvmField public val uri: Uri,
  @JvmField public val namespace: String,
  @JvmField public val id: String,
  /** The name of the attachment as shown to the user */
  @JvmField public val displayName: String,
  /** The MIME type of the attachment, if known */
  @JvmField public val mimeType: String?,
) {
  // Equality only considers the attachment fields, not namespace or id.
  override fun equals(other: Any?): Boolean {
    if (other !is Attachment) return false
    return uri == other.uri && displayName == other.displayName && mimeType == other.mimeType
  }

  override fun hashCode(): Int = Objects.hash(uri, displayName, mimeType)
}
