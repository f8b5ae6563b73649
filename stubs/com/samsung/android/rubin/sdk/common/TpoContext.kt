// Stand-in for the maker's Rubin SDK type TpoContext (time-place-occasion context) and its category filters.
package com.samsung.android.rubin.sdk.common

import com.samsung.android.rubin.inferenceengine.contextanalytics.models.monitor.TpoContextEvent

/** One TPO context value; the enums of Tpo implement it, each naming its contract value. */
interface TpoContext {
    val contractTpoContext: TpoContextEvent.TpoContext
}

/** Category filter of a TPO query; the query compares the category column with name. */
enum class TpoCategory {
    UNKNOWN, SLEEP_TIME, COMMUTING_TIME, UPCOMING_EVENT, CURRENT_PLACE, ALT_PLACE, DAILY_LIVING,
    COUNTRY_INFO, EXERCISE_PLACE, DESTINATION_PREDICTION, DRIVING, TRANSPORTING, COMMUTING, WAKEUP,
    TRIP, REFRESHING, MUSIC_LISTENING, WORKING, STUDYING, ONLINE_SHOPPING, PRESENCE, EXERCISING,
    EATING, COOKING, WATCHING_SPORT, GARDENING, CARING_PETS, CARING_CHILDREN, PLAYING_GAMES,
    RELAXING, NIGHTLIFE, WALKING, SMOMBIE
}

/** Subcategory filter of a TPO query: one context value, whose contract name the subcategory column holds. */
class TpoSubCategory(val tpoContext: TpoContextEvent.TpoContext) {
    override fun toString(): String = tpoContext.name
}
