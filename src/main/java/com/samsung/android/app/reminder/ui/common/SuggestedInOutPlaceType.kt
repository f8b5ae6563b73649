/*
 * Lists the place kinds a suggestion can carry. Location-picker codes and profile places are
 * turned into these values only by handing the conversion to SuggestedPlaceMapper.
 */
package com.samsung.android.app.reminder.ui.common

import app.fold.SuggestedPlaceMapper
import com.samsung.android.libcalendar.libautocomplete.data.ProfilePlace

enum class SuggestedInOutPlaceType {
    UNKNOWN,
    HOME,
    WORK,
    CAR,
    SCHOOL;

    companion object {
        @JvmStatic
        fun fromLocationPicker(code: Int): SuggestedInOutPlaceType =
            SuggestedPlaceMapper.placeTypeFromCode(code)

        @JvmStatic
        fun fromProfilePlace(place: ProfilePlace): SuggestedInOutPlaceType =
            SuggestedPlaceMapper.fromProfilePlace(place)
    }
}
