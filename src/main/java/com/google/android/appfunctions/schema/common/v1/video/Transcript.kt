package com.google.android.appfunctions.schema.common.v1.video

import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/** A video transcript. */
@Suppress("ALL")
public data class Transcript(
  public val namespace: String,
  public val id: String,
  /** The location of the transcript */
  public val uri: Uri?,
  /** The language of Transcript */
  public val language: String?,
  /** A list of TimedText in the Transcript */
  public val timedText: List<TimedText>,
) {
  // Equality ignores namespace.
  override fun equals(other: Any?): Boolean {
    if (other !is Transcript) return false
    // Unlike the types classes, id takes part in equality here, while namespace does not.
    return id == other.id && uri == other.uri && language == other.language &&
      timedText == other.timedText
  }

  /**
   * Hashes id together with the compared fields, matching equals.
   */
  override fun hashCode(): Int = Objects.hash(id, uri, language, timedText)
}
