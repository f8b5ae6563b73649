/*
 * No-argument function that calls dismiss(true) on the fragment, the same call
 * VoiceRecognitionListener makes when onListeningChanged receives true.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ShowVoiceAction implements Function0 {

    public final QuickAddBottomSheetFragment fragment;

    public ShowVoiceAction(QuickAddBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.fragment.dismiss(true);
        return Unit.INSTANCE;
    }
}
