/*
 * Runnable that repeats the place lookup for the current input text after the time text has been
 * cleared. It takes the prediction object and the cached place presets from the given controller.
 * It stops early when the text is empty or location is unavailable. Otherwise it passes the text
 * and presets to launchPlacePresetRequest, which cancels any earlier place request before it
 * starts a new coroutine.
 */
package com.samsung.android.app.reminder.ui.predict

import com.samsung.android.app.reminder.model.type.ConditionPreset
import app.widget.category.PlaceUtils
import app.log2.Logger2

class ClearTimeSuggestionTask(private val state: AutoPredictionController) : Runnable {
    override fun run() {
        val controller = state
        val autoPrediction: TextAutoPredictionImpl = controller.autoPrediction
        val placePresetList: List<ConditionPreset> =
            controller.suggestions
        Logger2.logInfo(
            "j",
            "requestSuggestionInOutAfterClearTimeText"
        )
        val predictionController: AutoPredictionController = autoPrediction.controller
        val inputText: String = predictionController.getInputText()
        // Both checks return before the preset is touched, so empty text leaves the current preset
        // selected.
        if (inputText.isEmpty() || !PlaceUtils.isLocationAvailable(
                autoPrediction.context
            )
        ) {
            Logger2.logInfo(
                "j",
                "text is empty or SuggestedInOut is not supported or preset is selected"
            )
            return
        }
        var isPresetFound = false
        val previousPreset = predictionController.conditionPreset
        // The callback runs inside a launched coroutine after blocking I/O, so the preset is
        // cleared first and restored by the callback when a matching place is found.
        if (!isPresetFound) {
            predictionController.conditionPreset = null
            Logger2.logInfo(
                "j",
                "extracted place is not registered in samsung account"
            )
        }
        autoPrediction.launchPlacePresetRequest(
            inputText,
            placePresetList
        ) {
            isPresetFound = true
            predictionController.conditionPreset = previousPreset
        }
    }
}
