package com.samsung.android.app.reminder.ui.quickadd;

import functions.Callback2;
import kotlin.Unit;

/**
 * Opens the place condition.
 */
public final class RefreshAction implements Callback2 {

    public final QuickAddBottomSheetFragment fragment;

    public RefreshAction(QuickAddBottomSheetFragment fragment) {
        this.fragment = fragment;
    }


    @Override // functions.Callback2
    public final Object invoke() {
        this.fragment.getViewImpl().openPlaceCondition();
        return Unit.INSTANCE;
    }
}
