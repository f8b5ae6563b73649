/*
 * Lazily creates the single SpeechRecognitionHelper kept in its static instance field, checking
 * once without a lock and again inside it.
 */
package app.speech;

public final class SpeechHelperProvider {



    public final SpeechRecognitionHelper getInstance() {
        SpeechRecognitionHelper speechRecognitionHelper = SpeechRecognitionHelper.instance;
        if (speechRecognitionHelper == null) {
            // The second read inside the lock stops two callers that both saw null from building
            // two helpers; the lock is this provider object.
            synchronized (this) {
                speechRecognitionHelper = SpeechRecognitionHelper.instance;
                if (speechRecognitionHelper == null) {
                    speechRecognitionHelper = new SpeechRecognitionHelper();
                    SpeechRecognitionHelper.instance = speechRecognitionHelper;
                }
            }
            return speechRecognitionHelper;
        }
        return speechRecognitionHelper;
    }
}
