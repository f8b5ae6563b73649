/*
 * Bridges recognizer events to a SpeechRecognitionHelper and its SpeechCallback. The helper is
 * held weakly, so every event is dropped once the helper has been collected. Final results and
 * errors hand the text or code to the callback and release the helper. Partial results restart a
 * delayed what-2 message on the helper's recognitionHandler, carrying the latest text.
 */
package app.speech;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import recognizer.RecognitionListener;

import java.lang.ref.WeakReference;

public final class SpeechListener implements RecognitionListener {

    /**
     * Weak so that this listener does not keep the helper alive.
     */
    public final WeakReference helperRef;

    public SpeechListener(SpeechRecognitionHelper speechRecognitionHelper) {
        this.helperRef = new WeakReference(speechRecognitionHelper);
    }

    @Override
    public final void onResults(Bundle bundle, String str) {
        WeakReference weakReference = this.helperRef;
        SpeechRecognitionHelper speechRecognitionHelper = weakReference != null ? (SpeechRecognitionHelper) weakReference.get() : null;
        if (speechRecognitionHelper != null) {
            Handler speechRecongitionHandler = speechRecognitionHelper.recognitionHandler;
            SpeechCallback callback = speechRecognitionHelper.listener;
            if (callback != null) {
                callback.onResult(str);
            }
            // Pending what-1 and what-2 messages are cleared after a final result so that neither
            // fires for a session that has ended.
            if (speechRecongitionHandler.hasMessages(1)) {
                speechRecongitionHandler.removeMessages(1);
            }
            if (speechRecongitionHandler.hasMessages(2)) {
                speechRecongitionHandler.removeMessages(2);
            }
            speechRecognitionHelper.release();
            // After release the listener field is null, so later events for this helper no longer
            // reach the old callback.
            speechRecognitionHelper.listener = null;
        }
    }

    @Override
    public final void onPartialResults(Bundle bundle, String str) {
        WeakReference weakReference = this.helperRef;
        SpeechRecognitionHelper speechRecongitionHelper = weakReference != null ? (SpeechRecognitionHelper) weakReference.get() : null;
        if (speechRecongitionHelper != null) {
            Handler speechRecongitionHandler = speechRecongitionHelper.recognitionHandler;
            if (speechRecongitionHandler.hasMessages(1)) {
                speechRecongitionHandler.removeMessages(1);
            }
            if (speechRecongitionHandler.hasMessages(2)) {
                speechRecongitionHandler.removeMessages(2);
            }
            // Removing both messages and posting a fresh what-2 one means it fires only 2000 ms
            // after the last partial result, with that text in obj; each new partial pushes it
            // back.
            Message message = new Message();
            message.what = 2;
            message.obj = str;
            speechRecongitionHandler.sendMessageDelayed(message, 2000L);
            SpeechCallback callback = speechRecongitionHelper.listener;
            if (callback != null) {
                callback.onPartialResult(str);
            }
        }
    }

    @Override
    public final void onError(int i, String str, Bundle bundle) {
        SpeechRecognitionHelper speechRecongitionHelper;
        StringBuilder sb = new StringBuilder("Error Code : ");
        sb.append(i);
        sb.append(", extra : ");
        sb.append(str);
        // For example, code 7 with a null extra logs "Error Code : 7, extra : null".
        Log.i("Reminder$SpeechRecognitionHelper", sb.toString());
        WeakReference weakReference = this.helperRef;
        if (weakReference != null) {
            speechRecongitionHelper = (SpeechRecognitionHelper) weakReference.get();
        } else {
            speechRecongitionHelper = null;
        }
        if (speechRecongitionHelper != null) {
            SpeechCallback callback = speechRecongitionHelper.listener;
            if (callback != null) {
                callback.onError(i, str);
            }
            speechRecongitionHelper.release();
        }
    }
}
