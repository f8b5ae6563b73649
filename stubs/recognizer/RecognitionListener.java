// Stand-in for the maker's speech SDK recognition listener (named recognizer.RecognitionListener by its importers):
// receives the final and partial texts and errors of one recognition.
package recognizer;

import android.os.Bundle;

public interface RecognitionListener {
    void onResults(Bundle bundle, String text);

    void onPartialResults(Bundle bundle, String text);

    void onError(int code, String message, Bundle bundle);
}
