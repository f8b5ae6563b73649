/*
 * Loads suggested places as a Callable and turns each one into a ConditionSAPlace for the place
 * menu. Entries without coordinates are dropped, and if none remain a default_location place is
 * added. A current_location place is always added last. Its address is the localized
 * current-location text, which AlarmPlaceMenuContainer compares to recognize the current-location
 * entry.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationSuggestionController
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.ConditionSAPlace
import app.log2.AppLogger
import app.log2.ResourceUtils
import java.util.concurrent.Callable

class SuggestedPlacesLoader(private val container: AlarmPlaceMenuContainer)
    : Callable<List<ConditionSAPlace>> {
    override fun call(): List<ConditionSAPlace> {
        val context = container.context
        val suggestionData = LocationSuggestionController.getAllLocationSuggestionData(context, true)
        val places: ArrayList<ListItemData> = ArrayList(suggestionData)
        AppLogger.logInfo(
            AlarmPlaceMenuContainer.TAG,
            "getSAPlaceData ${places.size}"
        )
        val list: MutableList<ConditionSAPlace> = ArrayList()
        for (place in places) {
            if (place.coordinates != null) {
                // Missing SUGGESTION_KEY or CATEGORY extras become an empty key and category 0.
                val suggestion = place.extra.getString(
                    "SUGGESTION_KEY", ""
                )
                val category = place.extra.getInt("CATEGORY", 0)
                val coord = place.coordinates!!

                list.add(
                    ConditionSAPlace(
                        suggestion, category,
                        coord.latitude, coord.longitude,
                        place.address.orEmpty(), "",
                        place.name.orEmpty()
                    )
                )
            }
        }

        // 제안 장소가 없으면 기본 장소 추가
        if (list.isEmpty()) {
            // The fallback place has category 1, zero coordinates, an empty address and a name
            // read through ResourceUtils.
            val name = ResourceUtils.getStringWithConfig(context, null, R.string.tactile)
            list.add(
                ConditionSAPlace(
                    "default_location",
                    1,
                    0.0, 0.0, "", "", name
                )
            )
        }

        // The same string serves as both the address and the name of the current_location place;
        // PresetMenuCallback matches that placeKey to build the type 4 entry.
        val currentLoc = context.getString(R.string.on_my_location)
        val sub = context.getString(R.string.on_my_location)
        list.add(
            ConditionSAPlace(
                "current_location",
                0,
                0.0, 0.0, currentLoc, "", sub
            )
        )
        return list
    }

}
