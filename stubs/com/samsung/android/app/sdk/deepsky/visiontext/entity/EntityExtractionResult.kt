// Stand-in for the deepsky vision-text SDK class com.samsung.android.app.sdk.deepsky.visiontext.entity.EntityExtractionResult:
// what OcrEntityExtractor.extractEntity returns (shape from its constructor calls and OcrResultConverter's reads).
package com.samsung.android.app.sdk.deepsky.visiontext.entity

import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect

/** The entities found for one request ([requestId]), and the language tag the text classifier reported. */
data class EntityExtractionResult(
    val requestId: String,
    val items: List<EntityItem> = emptyList(),
    val languageTag: String? = null,
)

/** One entity: its type and text, bounding rect and polygon, underline segments, label (index) and score. */
data class EntityItem(
    val type: EntityType,
    val text: String,
    val rect: Rect,
    val poly: List<Point>,
    val underlines: List<Underline>,
    val label: Int,
    val score: Float,
)

/** One underline segment of an entity, from start to stop in image coordinates. */
data class Underline(val start: PointF, val stop: PointF)
