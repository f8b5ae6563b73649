package com.samsung.android.app.reminder.ui.quickadd

import android.app.Activity
import com.samsung.android.app.reminder.ui.predict.PredictionCallback

/**
 * The quick-add bar's side of the prediction contract: the recognised date and place are shown as
 * highlighted chips in the bar's text, and the save button follows whether there is text to save.
 */
class QuickAddPredictionCallback(val presenter: QuickAddPresenter2) : PredictionCallback {

    /** The storage group type of the bar (2 asks for the other repetition model, 1 has no car alarms). */
    override fun getSpanCount(): Int {
        val model = presenter.state?.model as? QuickAddModelImpl
        return model?.defaultGroupType ?: 0
    }

    /** Shows the stored date prediction again, or removes the date chip when there is none. */
    override fun clearPrediction() {
        showDatePrediction()
    }

    override fun hidePrediction() {
        presenter.editText.spanManager.clearHighlight(null, false)
    }

    override fun setEnabled(enabled: Boolean) {
        presenter.saveButton.isEnabled = enabled
    }

    /** Shows the place chip over text when the suggestion is valid; otherwise removes it. */
    override fun showPrediction(str: String, flag: Boolean) {
        val spans = presenter.editText.spanManager
        if (flag && str.isNotBlank()) {
            spans.highlightText(str, -1, false)
        } else {
            spans.clearHighlight(null, false)
        }
    }

    /** After a chip was removed, shows what is still predicted for that kind (date when flag is set). */
    override fun updateState(bool: Boolean?, flag: Boolean) {
        if (bool != true) return
        if (flag) {
            showDatePrediction()
        } else {
            val helper = presenter.suggestionHelper ?: return
            val result = helper.getSuggestedInOutResult()
            if (result == null) hidePrediction()
        }
    }

    /** The text of the bar changed: saving is possible only with some text. */
    fun onPredictionChanged(activity: Activity) {
        if (activity.isFinishing) return
        setEnabled(presenter.inputText.isNotBlank())
    }

    private fun showDatePrediction() {
        val spans = presenter.editText.spanManager
        val dateText = presenter.suggestionHelper?.predictionResult?.dateTime?.dateText
        if (dateText.isNullOrBlank()) {
            spans.clearHighlight(null, true)
        } else {
            spans.highlightText(dateText, -1, true)
        }
    }
}
