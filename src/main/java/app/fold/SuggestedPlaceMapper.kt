package app.fold

import com.samsung.android.app.reminder.ui.common.SuggestedInOutPlaceType
import com.samsung.android.libcalendar.libautocomplete.data.ProfilePlace

/**
 * Maps numeric place codes and library [ProfilePlace] values to [SuggestedInOutPlaceType].
 */
object SuggestedPlaceMapper {
    /** Maps a numeric place code to place type. */
    fun placeTypeFromCode(placeCode: Int): SuggestedInOutPlaceType = when (placeCode) {
        // Code 4 and every unlisted code fall through to UNKNOWN.
        1 -> SuggestedInOutPlaceType.HOME
        2 -> SuggestedInOutPlaceType.WORK
        3 -> SuggestedInOutPlaceType.CAR
        5 -> SuggestedInOutPlaceType.SCHOOL
        else -> SuggestedInOutPlaceType.UNKNOWN
    }

    /** Maps a [ProfilePlace] from the library to [SuggestedInOutPlaceType]. */
    fun fromProfilePlace(place: ProfilePlace): SuggestedInOutPlaceType = when (place) {
        // Any ProfilePlace other than these four, including ones added later, maps to UNKNOWN
        // rather than failing.
        ProfilePlace.HOME -> SuggestedInOutPlaceType.HOME
        ProfilePlace.WORK -> SuggestedInOutPlaceType.WORK
        ProfilePlace.SCHOOL -> SuggestedInOutPlaceType.SCHOOL
        ProfilePlace.CAR -> SuggestedInOutPlaceType.CAR
        else -> SuggestedInOutPlaceType.UNKNOWN
    }
}
