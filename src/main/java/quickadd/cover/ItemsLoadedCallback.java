/*
 * Reminder-list callback that starts voice recognition once the list result arrives, then runs a
 * follow-up action.
 */
package quickadd.cover;

import kotlin.jvm.functions.Function0;

import app.permission.ReminderListCallback;
import app.speech.SpeechHelperProvider;
import app.speech.SpeechRecognitionHelper;

import java.util.ArrayList;

public final class ItemsLoadedCallback implements ReminderListCallback {
    public final Function0 callback;
    public final QuickAddCoverDelegate owner;

    public ItemsLoadedCallback(QuickAddCoverDelegate owner, Function0 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResult(ArrayList items) {
        SpeechHelperProvider sharedState = SpeechRecognitionHelper.sharedState;
        // The shared helper is prepared before recognition starts on the owner's activity. The
        // callback runs only after both calls return.
        sharedState.getInstance().prepare();
        SpeechHelperProvider sharedState2 = SpeechRecognitionHelper.sharedState;
        sharedState2.getInstance().startRecognize(this.owner.activity);
        this.callback.invoke();
    }
}
