/*
 * Passes map type choices from a spinner to the search view's listener, turning the selected item
 * id into a Constants.MapType.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.samsung.android.app.calendar.commonlocationpicker.location.widget.PickerSearchView

/**
 * map type spinner item selected listener
 */
class StringMatcher(
    @JvmField val searchView: PickerSearchView,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The item id is mapped, not the position, so spinner item ids must match the ids MapType
        // knows.
        val mapType: Constants.MapType = Constants.MapType.getTypeFromId(id)
        // With no listener set, the selection is dropped.
        if (searchView.searchListener != null) {
            searchView.searchListener!!.changeMapType(mapType)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Clearing the selection is only logged; the map type stays as it was.
        Log.i("[LocationPicker] $TAG", "onNothingSelected on Spinner")
    }

    companion object {
        private const val TAG: String = "PickerSearchView"
    }
}
