/*
 * Routes speech-recognition events for the quick-add cover. Errors lead either to a retry action
 * or to the external-activity fallback. A listening change puts the cover view into mode 3.
 * Non-empty partial and final texts are posted to the UI thread as runnables that call the owner's
 * result setter.
 */
package quickadd.cover;

import app.log2.AppLogger;
import app.speech.SpeechCallback;

import com.samsung.android.app.reminder.ui.quickadd.QuickAddPresenter2;

public final class VoiceRecognitionListener implements SpeechCallback {
    public final LaunchQuickAddCoverAction fallbackAction;
    public final QuickAddCoverDelegate owner;
    public final VoiceFallbackAction retryAction;

    public VoiceRecognitionListener(VoiceFallbackAction voiceFallbackAction, LaunchQuickAddCoverAction launchQuickAddCoverAction, QuickAddCoverDelegate quickAddViewDelegate) {
        this.retryAction = voiceFallbackAction;
        this.fallbackAction = launchQuickAddCoverAction;
        this.owner = quickAddViewDelegate;
    }

    @Override
    public final void onError(int code, String error) {
        AppLogger.logDebug("QuickAddCoverDelegate", "onError code : " + code + ", error : " + error);
        // Only code 10 goes to the retry action. Any other code, for example 7, runs
        // LaunchQuickAddCoverAction, which stops recognition and starts the external speech
        // activity.
        if (code == 10) {
            this.retryAction.invoke();
            return;
        }
        this.fallbackAction.invoke();
    }

    @Override
    public final void onListeningChanged(boolean listening) {
        QuickAddPresenter2 quickAddPresenter2;
        AppLogger.logInfo("QuickAddCoverDelegate", "stopVoiceRecognition");
        quickAddPresenter2 = this.owner.coverView;
        if (quickAddPresenter2 != null) {
            quickAddPresenter2.setMode(3);
        }
    }

    @Override
    public final void onPartialResult(String text) {
        AppLogger.logInfo("QuickAddCoverDelegate", "onPartialResults " + (text == null ? "null" : text));
        // Null or empty text is logged but never shown. runOnUiThread runs the update at once on
        // the UI thread and posts it from any other thread.
        if (text != null && text.length() > 0) {
            this.owner.activity.runOnUiThread(new PartialResultRunnable(this.owner, text));
        }
    }

    @Override
    public final void onResult(String text) {
        AppLogger.logInfo("QuickAddCoverDelegate", "onResults " + (text == null ? "null" : text));
        // Gets the same null and empty filter as partial results, but the runnable passes false to
        // mark the text as final.
        if (text != null && text.length() > 0) {
            this.owner.activity.runOnUiThread(new ResultRunnable(this.owner, text));
        }
    }
}
