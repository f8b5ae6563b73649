/*
 * Action that has the fragment's add view open the place condition, then returns Unit to satisfy
 * the Kotlin function contract.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ResetSheetAction implements Function0 {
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
