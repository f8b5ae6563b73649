/*
 * Reacts to edits in a reminder text field through the holder reached via owner. Android calls
 * beforeTextChanged, onTextChanged and afterTextChanged in that order for each edit.
 * beforeTextChanged rebuilds the autocomplete adapter when no condition exists. onTextChanged may
 * switch the view mode, then copies the text into holder.contents. afterTextChanged keeps
 * holder.textSynced in step with whether the field is blank, clears the quick-add flags when it is
 * blank, and in no-toolbar mode refreshes or clears both prediction results.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders

import android.text.Editable
import android.text.TextWatcher
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.DeferredTask
import com.samsung.android.app.reminder.ui.predict.PredictionRefreshRunnable
import com.samsung.android.app.reminder.ui.quickadd.QuickAddFlags
import com.samsung.android.app.reminder.ui.quickadd.QuickAddUtils
import app.speech.SpeechRecognitionHelper
import app.log2.AppLogger

class DetailTextWatcher(val owner: HolderRef) : TextWatcher {
    /**
     * When null, onTextChanged compares the new text with contents.text instead of with this
     * value.
     */
    var lastText: String? = null

    override fun afterTextChanged(s: Editable?) {
        // Removes line breaks, Unicode separators and tabs before the blank test, so " \n\t"
        // counts as empty and "a b" becomes "ab". A null Editable becomes the string "null", which
        // counts as non-empty.
        val sTrim = s.toString().replace("(\r\n|\r|\n|\n\r|\\p{Z}|\\t)".toRegex(), "")
        val textEmpty = sTrim.isEmpty()
        val holder = owner.holder
        
        // True when no recognizer instance exists or it is not recognizing.
        val speechNotRecording = SpeechRecognitionHelper.instance == null || !SpeechRecognitionHelper.isRecognizing
        // Non-empty text sets textSynced false if it was true, and every edit during speech
        // recognition also refreshes the empty state. Blank text sets it true only when it was
        // false, so repeated blank edits skip updateEmptyState.
        if ((holder.textSynced || !speechNotRecording) && !textEmpty) {
            holder.textSynced = false
            (holder.presenter as AddPresenterImpl).updateEmptyState()
        } else if (!holder.textSynced && textEmpty) {
            holder.textSynced = true
            (holder.presenter as AddPresenterImpl).updateEmptyState()
        }
        
        // A blank, synced field resets all quick-add change tracking.
        if (holder.textSynced && textEmpty) {
            QuickAddFlags.changed = false
            QuickAddFlags.textEdited = false
            QuickAddFlags.lastTitle = null
            QuickAddFlags.lastText = null
        }
        
        // Predictions run only in no-toolbar mode, and not when the holder is both expanded and of
        // view type 1.
        if (holder.adapter.adapterCallback.hasNoToolbar && (!holder.expanded || holder.getViewType() != 1)) {
            if (QuickAddUtils.isSupportedLocale(owner.holder.itemView.context)) {
                val hRef = owner
                // If the first check passes, removes any pending inputWatcher from the handler and
                // then posts DeferredTask with 1. Otherwise clears the prediction result and
                // updates the listener with false, true.
                if (hRef.holder.adapter.adapterCallback.addView.canHandleReceivedIntent(true)
                        && ReminderTextViewHolder.canEditTime(hRef.holder)) {
                    hRef.holder.predictionDropDown.firstPredictionEnabled = true
                    val pd = hRef.holder.predictionDropDown
                    pd.handler.removeCallbacks(pd.inputWatcher)
                    pd.handler.post(DeferredTask(pd, 1))
                } else {
                    val pd = hRef.holder.predictionDropDown
                    pd.setPredictionResult(null)
                    pd.listener?.updateState(false, true)
                }
                val h2 = owner
                // Same shape for the second prediction: it either reposts a refresh after removing
                // the pending actionListener, or clears the in/out suggestion and the condition
                // preset.
                if (h2.holder.adapter.adapterCallback.addView.canHandleReceivedIntent(false)
                        && ReminderTextViewHolder.canEditTime(h2.holder)) {
                    h2.holder.predictionDropDown.firstPredictionEnabled = false
                    val pd = h2.holder.predictionDropDown
                    pd.handler.removeCallbacks(pd.actionListener)
                    pd.handler.post(PredictionRefreshRunnable(pd))
                } else {
                    val pd = h2.holder.predictionDropDown
                    pd.setSuggestedInOutResult("", null)
                    pd.conditionPreset = null
                    pd.listener?.updateState(false, false)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        val holder = owner.holder
        // The types are rebuilt only while the adapter has no condition, and they use the holder's
        // current repetitionType.
        if (!holder.adapter.hasAnyCondition()) {
            val types = holder.buildAutoCompleteTypes()
            holder.initAutoCompleteAdapter(types, holder.repetitionType)
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val hRef = owner
        val contents = hRef.holder.contents
        val stringText = s.toString()
        
        // The comparison base is lastText, or contents.text when lastText is null; if both are
        // null, no mode change happens. For example, with lastText "Buy", new text "Buy milk" and
        // view type 1, onViewModeChanged(1) is called.
        if (lastText != null) {
            val hRef2 = hRef
            if (hRef2.holder.getViewType() == 1 && lastText != stringText) {
                hRef2.holder.viewModeListener.onViewModeChanged(1)
            }
        } else {
            val textContent = contents?.text
            if (textContent != null) {
                val hRef2 = hRef
                if (hRef2.holder.getViewType() == 1 && textContent != stringText) {
                    hRef2.holder.viewModeListener.onViewModeChanged(1)
                }
            }
        }
        
        // With no contents, the new text is only logged and not stored.
        if (contents != null) {
            contents.text = stringText
        } else {
            AppLogger.logInfo("TextViewHolderWatcher", "text is null, check if sync is on progress")
        }
    }
}
