package com.google.android.appfunctions.schema.common.v1.video

import com.google.android.appfunctions.schema.common.v1.types.Uri
import java.util.Objects

/** A video item. */
@Suppress("ALL")
public data class VideoItem(
  public val namespace: String,
  public val id: String,
  /** The title of the video */
  public val title: String,
  /** the duration of the video in milliseconds */
  public val durationMillis: Long,
  /** The location of thumbnail image of a video */
  public val thumbnailUri: Uri,
  /** The width of the thumbnail image */
  public val width: Int,
  /** The height of the thumbnail image */
  public val height: Int,
  /** A list of categories associated with the video */
  public val categories: List<String>,
  /** Text attribution of the source of the video */
  public val attributionText: String,
  /** Transcript ID */
  public val transcriptId: String,
) {
  // Equality ignores namespace.
  override fun equals(other: Any?): Boolean {
    if (other !is VideoItem) return false
    // id takes part in equality and namespace does not; thumbnailUri is compared only by its uri
    // string.
    return id == other.id && title == other.title && durationMillis == other.durationMillis &&
      thumbnailUri == other.thumbnailUri && width == other.width && height == other.height &&
      categories == other.categories && attributionText == other.attributionText &&
      transcriptId == other.transcriptId
  }

  /**
   * Must list exactly the fields that equals compares, id included and namespace excluded; adding
   * a field to one without the other makes equal items hash differently.
   */
  override fun hashCode(): Int =
    Objects.hash(
      id,
      title,
      durationMillis,
      thumbnailUri,
      width,
      height,
      categories,
      attributionText,
      transcriptId,
    )
}
