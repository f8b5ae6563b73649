/*
 * Opens the condition view in the fragment's add view. Unless the event mode is 0, it also shows
 * the condition hint.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.log2.Logger2;

public final class OpenDateTimeAction implements Function0 {

    public final QuickAddBottomSheetFragment fragment;

    public OpenDateTimeAction(QuickAddBottomSheetFragment fragment) {
        this.fragment = fragment;
    }


    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        QuickAddBottomSheetFragment fragment = this.fragment;
        QuickAddBottomSheetFragmentAddViewImpl addView = fragment.getViewImpl();
        Logger2.logInfo("QuickAddBottomSheetFragmentAddViewImpl", "openDateTimeCondition");
        addView.showConditionView(1);

        Integer num = fragment.eventMode;
        // A null eventMode counts as not 0, so the hint is shown in that case too.
        if (num == null || num.intValue() != 0) {
            fragment.getViewImpl().showConditionHint();
        }

        return Unit.INSTANCE;
    }
}
