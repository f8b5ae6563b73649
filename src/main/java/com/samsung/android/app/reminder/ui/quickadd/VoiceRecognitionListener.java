/*
 * Receives speech recognition callbacks for quick add and turns them into UI changes on the
 * delegate's fragment. Errors are logged and routed to a retry action for code 10, or to a
 * fallback action otherwise. Listening changes stop recognition in the fragment, then either
 * dismiss the fragment or switch it to mode 3 and refresh its first row. Non-empty partial and
 * full results go to runnables posted through the activity's UI thread.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;

import app.log2.Logger2;
import app.speech.SpeechCallback;

public final class VoiceRecognitionListener implements SpeechCallback {

    public final RetryAction onErrorCallback;
    public final DeferredAction onFallback;
    public final QuickAddButtonDelegate delegate;

    public VoiceRecognitionListener(RetryAction retryFunction, DeferredAction function, QuickAddButtonDelegate quickAddButtonDelegate) {
        this.onErrorCallback = retryFunction;
        this.onFallback = function;
        this.delegate = quickAddButtonDelegate;
    }

    @Override // app.speech.SpeechCallback
    public final void onError(int code, String str) {
        StringBuilder sb = new StringBuilder("onError code : ");
        sb.append(code);
        sb.append(", error : ");
        sb.append(str);
        Logger2.logInfo("QuickAddButtonDelegate", sb.toString());

        // Only code 10 triggers the retry; every other code, including 0 and negative codes, goes
        // to the fallback.
        if (code == 10) {
            this.onErrorCallback.invoke();
        } else {
            this.onFallback.invoke();
        }
    }

    @Override // app.speech.SpeechCallback
    public final void onListeningChanged(boolean isListening) {
        QuickAddBottomSheetFragment quickAddBottomSheetFragment = this.delegate.quickAddFragment;
        ListBuilderHelper.logFlag("stopVoiceRecognition, ", "QuickAddButtonDelegate", quickAddBottomSheetFragment == null);
        QuickAddButtonDelegate quickAddButtonDelegate = this.delegate;
        QuickAddBottomSheetFragment quickAddBottomSheetFragment2 = quickAddButtonDelegate.quickAddFragment;
        if (quickAddBottomSheetFragment2 != null) {
            // Recognition is stopped in the fragment before either branch, and the fragment field
            // is read again for each use.
            quickAddBottomSheetFragment2.stopVoiceRecognition();
        }

        // true dismisses the fragment with dismiss(true); false sets mode 3 and then posts a
        // first-row refresh to the UI thread.
        if (isListening) {
            QuickAddBottomSheetFragment quickAddBottomSheetFragment3 = quickAddButtonDelegate.quickAddFragment;
            if (quickAddBottomSheetFragment3 != null) {
                quickAddBottomSheetFragment3.dismiss(true);
            }
        } else {
            QuickAddBottomSheetFragment quickAddBottomSheetFragment4 = quickAddButtonDelegate.quickAddFragment;
            if (quickAddBottomSheetFragment4 != null) {
                quickAddBottomSheetFragment4.setMode(3);
            }

            quickAddButtonDelegate.activity.runOnUiThread(new NotifyFirstItemRunnable(quickAddButtonDelegate));
        }
    }

    @Override // app.speech.SpeechCallback
    public final void onPartialResult(String text) {
        StringBuilder sb = new StringBuilder("onPartialResults ");
        sb.append(text == null ? "null" : text);
        Logger2.logInfo("QuickAddButtonDelegate", sb.toString());

        // Null and empty strings are logged but dropped; for null, the log shows the word null.
        if (text != null && text.length() > 0) {
            QuickAddButtonDelegate quickAddButtonDelegate = this.delegate;
            quickAddButtonDelegate.activity.runOnUiThread(new PartialResultRunnable(quickAddButtonDelegate, text));
        }
    }

    @Override // app.speech.SpeechCallback
    public final void onResult(String text) {
        StringBuilder sb = new StringBuilder("onResults ");
        sb.append(text == null ? "null" : text);
        Logger2.logInfo("QuickAddButtonDelegate", sb.toString());

        // Results use the same filter as partial results; ResultRunnable then appends the text
        // without changing the fragment's mode.
        if (text != null && text.length() > 0) {
            QuickAddButtonDelegate quickAddButtonDelegate = this.delegate;
            ResultRunnable runnable = new ResultRunnable(quickAddButtonDelegate, text);
            quickAddButtonDelegate.activity.runOnUiThread(runnable);
        }
    }
}
