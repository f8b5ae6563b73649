/*
 * A Function0 that drops the in-cover speech recognizer and launches a separate speech-recognition
 * activity instead.
 */
package quickadd.cover;

import app.speech.SpeechHelperProvider;
import app.speech.SpeechRecognitionHelper;
import app.widget.category.PlaceUtils;
import kotlin.jvm.functions.Function0;

import android.content.Intent;

import kotlin.Unit;

public final class LaunchQuickAddCoverAction implements Function0 {
    public final QuickAddCoverDelegate owner;

    public LaunchQuickAddCoverAction(QuickAddCoverDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        SpeechHelperProvider sharedState = SpeechRecognitionHelper.sharedState;
        // Recognition is stopped before the external activity starts. The true flag is passed as
        // it stands.
        sharedState.getInstance().stopRecognize(true);
        // The intent depends on whether the owner reports the system locale as supported.
        Intent speechRecognitionIntent = QuickAddCoverDelegate.createSpeechIntent(this.owner.isSystemLocaleSupported());
        // The result of this launch comes back to the activity under request code 60001. The
        // action returns Unit to satisfy Function0.
        PlaceUtils.startActivityForResultSafely(this.owner.activity, speechRecognitionIntent, 60001);
        return Unit.INSTANCE;
    }
}
