/*
 * Shows the dim view of the bottom sheet through the fragment's button delegate, and does nothing
 * when there is no delegate.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ShowBottomSheetAction implements Function0 {

    public final QuickAddBottomSheetFragment fragment;

    public ShowBottomSheetAction(QuickAddBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        QuickAddButtonDelegate2 quickAddButtonDelegate2 = this.fragment.buttonDelegate;
        if (quickAddButtonDelegate2 != null) {
            // With visible true, setSheetVisible does not read its second argument.
            quickAddButtonDelegate2.setSheetVisible(true, false);
        }

        return Unit.INSTANCE;
    }
}
