package com.samsung.android.app.reminder.ui.quickadd;

import functions.Callback2;
import kotlin.Unit;

/**
 * Dismisses the quick-add fragment.
 */
public final class ShowVoiceAction implements Callback2 {

    public final QuickAddBottomSheetFragment fragment;

    public ShowVoiceAction(QuickAddBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override // functions.Callback2
    public final Object invoke() {
        this.fragment.dismiss(true);
        return Unit.INSTANCE;
    }
}
