/*
 * Receives recognition events: error codes with text, listening state changes, partial text and
 * final text.
 */
package app.speech;

public interface SpeechCallback {
    void onError(int i, String str);

    void onListeningChanged(boolean z);

    void onPartialResult(String str);

    void onResult(String str);
}
