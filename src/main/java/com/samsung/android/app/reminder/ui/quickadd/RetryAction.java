package com.samsung.android.app.reminder.ui.quickadd;

import app.log2.Logger2;
import app.speech.LanguagePackRequester;
import kotlin.jvm.functions.Function0;

/**
 * Voice input without the on-device speech language pack (language pack check 2, or recognizer
 * error 10): asks the system to download the pack, as the cover screen's VoiceFallbackAction does,
 * and closes a quick-add sheet that was opened for listening.
 */
public final class RetryAction implements Function0 {
    public final QuickAddButtonDelegate delegate;

    public RetryAction(QuickAddButtonDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        QuickAddButtonDelegate delegate = this.delegate;
        Logger2.logInfo("QuickAddButtonDelegate", "requestLanguagePack");
        // Same "function" label the cover screen sends with its request.
        LanguagePackRequester.INSTANCE.requestLanguagePack(delegate.activity, delegate.activity.getResources().getString(2131954139));
        QuickAddBottomSheetFragment fragment = delegate.quickAddFragment;
        if (fragment != null) {
            fragment.stopVoiceRecognition();
            fragment.dismiss(true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
