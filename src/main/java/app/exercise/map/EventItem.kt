/*
 * Immutable event record with a title, optional start and end times, category, subcategory, place
 * name and a who text.
 */
package app.exercise.map

import com.samsung.android.sdk.moneta.event.entity.EventCategoryEnum
import com.samsung.android.sdk.moneta.event.entity.EventSubCategoryEnum

data class EventItem(
    val title: String,
    val startTime: Long?,
    val endTime: Long?,
    val eventCategory: EventCategoryEnum,
    val eventSubCategory: EventSubCategoryEnum,
    val placeName: String,
    val who: String,
)
