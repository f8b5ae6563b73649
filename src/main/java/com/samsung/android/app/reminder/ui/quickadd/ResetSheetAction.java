package com.samsung.android.app.reminder.ui.quickadd;

import functions.Callback2;
import kotlin.Unit;

/**
 * Opens the place condition, despite what the class name says.
 */
public final class ResetSheetAction implements Callback2 {
    public final QuickAddBottomSheetFragment fragment;

    public ResetSheetAction(QuickAddBottomSheetFragment quickAddBottomSheetFragment) {
        this.fragment = quickAddBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.getViewImpl().openPlaceCondition();
        return Unit.INSTANCE;
    }
}
