/*
 * Holds one place's key, category, coordinates and address text as read-only, non-null properties.
 */
package com.samsung.android.app.reminder.model.type

class ConditionSAPlace(
    val placeKey: String,
    val placeCategory: Int,
    val latitude: Double,
    val longitude: Double,
    val address: String,
    val locality: String,
    val placeOfInterest: String
)
