/*
 * Keeps quick-add suggestions and hints in step with typing. After each change it restores the
 * time highlight, or else the place highlight. While the span manager flags highlighting, a change
 * only notifies the prediction callback. Otherwise a blank field, running recognition or an
 * unsupported locale gets a random hint if none is set. Any other text reposts both suggestion
 * runnables and clears the hint before notifying.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import app.speech.SpeechRecognitionHelper
import android.text.TextUtils
import java.util.Random

class QuickAddTextWatcher(val presenter: QuickAddPresenter2) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        // Retry with the other span when the first restore did nothing
        val d = presenter.editText.spanManager
        if (!d.restoreHighlight(true)) {
            d.restoreHighlight(false)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (presenter.editText.spanManager.isHighlighting) {
            presenter.suggestionCallback?.onPredictionChanged(presenter.activity)
        } else {
            // Any one of the three conditions skips suggestions; an existing hint is kept rather
            // than replaced.
            if (s.toString().isBlank() || (SpeechRecognitionHelper.instance?.recognizer != null && SpeechRecognitionHelper.isRecognizing) || !QuickAddUtils.isSupportedLocale(presenter.activity)) {
                if (TextUtils.isEmpty(presenter.editText.hint)) {
                    // nextInt(10) yields 0 to 9, so repeatLabelResIds must hold at least ten
                    // entries.
                    presenter.editText.hint =
                        presenter.activity.getString(QuickAddUtils.repeatLabelResIds[Random().nextInt(10)])
                }
            } else {
                presenter.suggestionHelper?.let { helper ->
                    val handler: Handler = helper.handler
                    // Removing before posting leaves one pending run per runnable, however fast
                    // characters arrive.
                    handler.removeCallbacks(helper.inputWatcher)
                    handler.post(helper.inputWatcher)
                }
                presenter.suggestionHelper?.let { helper ->
                    val handler: Handler = helper.handler
                    handler.removeCallbacks(helper.actionListener)
                    handler.post(helper.actionListener)
                }
                presenter.editText.hint = ""
            }
            presenter.suggestionCallback?.onPredictionChanged(presenter.activity)
        }
    }
}
