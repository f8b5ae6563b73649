/*
 * Filters loaded condition presets into the presenter, then builds ConditionSAPlace entries from
 * the device's location suggestions and asks the condition preset repository to load by them. The
 * filtered list is stored on controller.presets before the place lookup starts. The second stage
 * reports through a PresetLoadCallback bound to the same presenter.
 */
package preset

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.LocationSuggestionController
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.repository.ListCallback
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.ConditionSAPlace
import app.model.ConditionPresetRepository
import app.log2.ResourceUtils
import java.util.stream.Collectors

/**
 * Callback for filtering out preset data for custom
 */
class ConditionPresetLoadCallback(val controller: CustomPresetPresenter) : ListCallback {

    override fun onSuccess(conditionPresetList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val conditionPresetList = conditionPresetList as List<ConditionPreset>
        // A new PresetFilter is built for each element, and only presets for which it returns true
        // are kept.
        controller.presets = conditionPresetList.stream()
            .filter { PresetFilter(controller).invoke(it) as Boolean }
            .collect(Collectors.toList())

        val context = controller.context

        val locationSuggestionDataList = ArrayList(
            LocationSuggestionController.getAllLocationSuggestionData(
                context, true
            )
        )
        val saPlaces = locationSuggestionDataList.map { locationSuggestionData ->
            val key = locationSuggestionData.extra.getString("SUGGESTION_KEY", "")
            val category = locationSuggestionData.extra.getInt("CATEGORY", 0)
            // Suggestions without coordinates fall back to 0.0 for both latitude and longitude,
            // and a missing address or name becomes an empty string below.
            val latitude = locationSuggestionData.coordinates?.latitude ?: 0.0
            val longitude = locationSuggestionData.coordinates?.longitude ?: 0.0
            val address = locationSuggestionData.address
            val label = locationSuggestionData.name
            ConditionSAPlace(key!!, category, latitude, longitude, address ?: "", "", label ?: "")
        }.toMutableList()

        // With no suggestions, one placeholder place keyed default_location with the pick-location
        // label is added, so loadByIds never receives an empty list.
        if (saPlaces.isEmpty()) {
            saPlaces.add(ConditionSAPlace("default_location",
                1, 0.0, 0.0, "", "",
                ResourceUtils.getStringWithConfig(context, null, R.string.pick_location)))
        }

        val repository = controller.repository
        val callback = PresetLoadCallback(controller)
        (repository as ConditionPresetRepository).loadByIds(saPlaces, callback, false)
    }

}
