package com.samsung.android.app.calendar.commonlocationpicker

import com.samsung.android.app.calendar.commonlocationpicker.location.LocationActivity

/**
 * The search view's listener (PickerSearchView.setListener): it carries the picker activity, through
 * which the search view reaches the current map fragment (search, refresh, key handling) and the
 * activity's result launcher for voice input.
 */
class MapTypeChangeListener(@JvmField val activity: LocationActivity) : MapCallbackMarker {
    /** The current map screen keeps the picked type and rebuilds its map with it. */
    override fun changeMapType(mapType: Constants.MapType) {
        LocationActivity.getCurrentMapFragment(activity)?.let { fragment ->
            fragment.viewModel.mapType = mapType
            fragment.setMapType(mapType)
        }
    }
}
