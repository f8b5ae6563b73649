/*
 * Replaces the contents of the model's conditionPresets with the ConditionPreset entries of a
 * successful result and drops elements of other types.
 */
package com.samsung.android.app.reminder.ui.detail.add

import com.samsung.android.app.reminder.model.repository.ListCallback
import com.samsung.android.app.reminder.model.type.ConditionPreset
import app.log2.Logger2

class PresetListUpdater(private val model: AddModel) : ListCallback {
    override fun onSuccess(list: List<*>) {
        val presetList = model.conditionPresets
        // The logged size is the count before the list is cleared.
        Logger2.logInfo("AddModel", "updatePlaceList : " + presetList.size)
        presetList.clear()
        presetList.addAll(list.filterIsInstance<ConditionPreset>())
    }
}
