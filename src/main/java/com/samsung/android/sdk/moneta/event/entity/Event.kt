package com.samsung.android.sdk.moneta.event.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Represents an Event, the representation of semantic information for an item,
 * which contains location (in its [where] list) and time (in its [when]
 * variable).
 *
 * @property id a [Long] that identifies the event object, or null if none is set.
 * @property when The timing data for an event - where it starts and ends, along with other useful attributes.
 * @property what The title and other descriptive information for an event.
 * @property where (optional) Descriptive information about the place associated with the event, if any.
 * @property who (optional) List of actors [Who] associated with the event, if any.
 * @property sourcePackages List of sources [String] for the information.
 * @property sourceUris URIs that point to the source of the information.
 * @property eventCategory Type of the event.
 * @property eventSubCategory Subcategory of an event, with regard to its category.
 */
@Keep
@Serializable
data class Event(
    val id: Long? = null,
    val `when`: When,
    val what: List<What> = emptyList(),
    val where: List<Where> = emptyList(),
    val who: List<Who> = emptyList(),
    val sourcePackages: List<String> = emptyList(),
    val sourceUris: List<String> = emptyList(),
    val eventCategory: EventCategoryEnum = EventCategoryEnum.UNKNOWN,
    val eventSubCategory: EventSubCategoryEnum = EventSubCategoryEnum.UNKNOWN
)
