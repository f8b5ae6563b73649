package com.samsung.android.sdk.moneta.event.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Metadata related to an [Event].
 *
 * @property title descriptive information for an event.
 * @property sourcePackage the source of this information.
 * @property sourceUri [String] URI that points to the source of the information.
 * @property extras Additional metadata stored as a string alongside the structured fields.
 * @property tags Additional terms that can come from the event's source.
 */
@Keep
@Serializable
data class What(
    val title: String,
    val sourcePackage: String,
    val sourceUri: String,
    val extras: String = "",
    val tags: List<String> = emptyList()
)
