/*
 * Receives a loaded place list and puts it into the controller's suggestions, which
 * ClearTimeSuggestionTask later passes to place matching.
 */
package com.samsung.android.app.reminder.ui.predict

import com.samsung.android.app.reminder.model.repository.ListCallback
import com.samsung.android.app.reminder.model.type.ConditionPreset
import app.prefs2.DebugLog

internal class PlaceListCallback(private val state: AutoPredictionController) : ListCallback {
    override fun onSuccess(places: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val places = places as List<ConditionPreset>?
        DebugLog.log(places!!.size, "updatePlaceList : ", "g")
        // Clearing before adding makes this a full replacement, not a merge.
        state.suggestions.clear()
        state.suggestions.addAll((places) as Collection<ConditionPreset>)
    }
}
