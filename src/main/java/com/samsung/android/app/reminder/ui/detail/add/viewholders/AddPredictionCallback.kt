package com.samsung.android.app.reminder.ui.detail.add.viewholders

import com.samsung.android.app.reminder.ui.predict.PredictionCallback
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType

/**
 * The add screen's side of the prediction contract, for the title row: the recognised date and
 * place are shown as highlighted spans in the row's text (its prediction controller's span
 * manager) and applied as the reminder's conditions, and the screen's save action follows whether
 * there is text to save.
 */
class AddPredictionCallback(val holder: ReminderTextViewHolder) : PredictionCallback {

    /** The storage group type of the screen (2 asks for the other repetition model, 1 has no car alarms). */
    override fun getSpanCount(): Int = holder.adapter?.adapterCallback?.addView?.groupType ?: 0

    /** Shows the stored date prediction again, or removes the date span when there is none. */
    override fun clearPrediction() {
        showDatePrediction()
    }

    override fun hidePrediction() {
        holder.predictionDropDown.suggestionManager.clearHighlight(null, false)
    }

    override fun setEnabled(enabled: Boolean) {
        holder.adapter.adapterCallback.addView.setSaveEnabled(enabled)
    }

    /**
     * Shows the place span over str when the suggestion is valid and applies the suggested place as
     * the reminder's place condition; otherwise removes the span.
     */
    override fun showPrediction(str: String, flag: Boolean) {
        val spans = holder.predictionDropDown.suggestionManager
        if (flag && str.isNotBlank()) {
            spans.highlightText(str, -1, false)
            ReminderTextViewHolder.handleEntityValue(holder, EntityType.REMINDER_IN_OUT_SUGGESTION, holder.predictionDropDown.getSuggestedInOutResult())
        } else {
            spans.clearHighlight(null, false)
        }
    }

    /** After a span was removed, shows what is still predicted for that kind (date when flag is set). */
    override fun updateState(bool: Boolean?, flag: Boolean) {
        if (bool != true) return
        if (flag) {
            showDatePrediction()
        } else if (holder.predictionDropDown.suggestedInOutResult == null) {
            hidePrediction()
        }
    }

    private fun showDatePrediction() {
        val controller = holder.predictionDropDown
        val dateText = controller.predictionResult?.dateTime?.dateText
        if (dateText.isNullOrBlank()) {
            controller.suggestionManager.clearHighlight(null, true)
        } else {
            controller.suggestionManager.highlightText(dateText, -1, true)
            // The predicted date/time becomes the reminder's time condition (not a drop-down pick).
            ReminderTextViewHolder.handleEntityValue(holder, EntityType.DATE_TIME, controller.predictionResult?.dateTime)
        }
    }
}
