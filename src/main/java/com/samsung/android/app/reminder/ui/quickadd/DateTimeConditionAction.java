/*
 * Action that logs an openDateTimeCondition entry, has the fragment's add view show condition view
 * 1, and returns Unit because it produces no value.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.log2.Logger2;

public final class DateTimeConditionAction implements Function0 {
    public final QuickAddBottomSheetFragment fragment;

    public DateTimeConditionAction(QuickAddBottomSheetFragment quickAddBottomSheetFragment) {
        this.fragment = quickAddBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        QuickAddBottomSheetFragmentAddViewImpl viewImpl = this.fragment.getViewImpl();
        Logger2.logInfo("QuickAddBottomSheetFragmentAddViewImpl", "openDateTimeCondition");
        viewImpl.showConditionView(1);
        return Unit.INSTANCE;
    }
}
