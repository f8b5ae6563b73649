// Stand-in for the maker's Moneta SDK class EventCategory (category of an event: its code and name).
package com.samsung.android.sdk.moneta.event.entity.event

/** An event category: its numeric [code] and its [name], in parcel order. */
data class EventCategory(val code: Int, val name: String?)
