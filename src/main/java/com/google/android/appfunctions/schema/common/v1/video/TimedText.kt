package com.google.android.appfunctions.schema.common.v1.video

import java.util.Objects

/** A piece of text with offset information. */
@Suppress("ALL")
public data class TimedText(
  public val namespace: String,
  public val id: String,
  /** The start offset in milliseconds */
  public val startMillis: Long,
  /** The end offset in milliseconds */
  public val endMillis: Long,
  /** The confidence score */
  public val confidence: Double,
  /** The actual text content */
  public val text: String,
) {
  // Equality ignores namespace and id.
  override fun equals(other: Any?): Boolean {
    if (other !is TimedText) return false
    // Doubles compare with ==, so a NaN confidence never equals itself and the object is not equal
    // to itself.
    return startMillis == other.startMillis && endMillis == other.endMillis &&
      confidence == other.confidence && text == other.text
  }

  /**
   * Must list the same fields as equals; both ignore namespace and id.
   */
  override fun hashCode(): Int = Objects.hash(startMillis, endMillis, confidence, text)
}
