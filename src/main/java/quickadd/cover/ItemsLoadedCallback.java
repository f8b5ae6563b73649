package quickadd.cover;

import androidx.room.d0_2;

import app.permission.ReminderListCallback;
import app.speech.SpeechHelperProvider;
import app.speech.SpeechRecognitionHelper;

import java.util.ArrayList;

public final class ItemsLoadedCallback implements ReminderListCallback {
    public final d0_2 callback;
    public final QuickAddCoverDelegate owner;

    public ItemsLoadedCallback(QuickAddCoverDelegate owner, d0_2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The loaded items are ignored; loading only gates preparing and starting recognition, after
     * which the wrapped callback runs.
     */
    @Override
    public final void onResult(ArrayList items) {
        SpeechHelperProvider sharedState = SpeechRecognitionHelper.sharedState;
        sharedState.getInstance().prepare();
        SpeechHelperProvider sharedState2 = SpeechRecognitionHelper.sharedState;
        sharedState2.getInstance().startRecognize(this.owner.activity);
        this.callback.invoke();
    }
}
