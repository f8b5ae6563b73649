/*
 * Clears the owner delegate's sheetShowing flag without running any animation, when the fragment
 * has a button delegate.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ResetFlagAction implements Function0 {

    public final QuickAddBottomSheetFragment fragment;

    public ResetFlagAction(QuickAddBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        QuickAddButtonDelegate2 quickAddButtonDelegate2 = this.fragment.buttonDelegate;
        if (quickAddButtonDelegate2 != null) {
            // Unlike setSheetVisible with false, this leaves the dim view and the sheet untouched.
            quickAddButtonDelegate2.owner.sheetShowing = false;
        }

        return Unit.INSTANCE;
    }
}
