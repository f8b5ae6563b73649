/*
 * Scrolls the fragment to its selected item only when the integer held in the fragment's stateData
 * is 0.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class FocusResetAction implements Function0 {

    public final QuickAddBottomSheetFragment fragment;

    public FocusResetAction(QuickAddBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        QuickAddBottomSheetFragment fragment = this.fragment;
        // A null value skips the scroll, as does any nonzero value such as 1.
        Integer num = (Integer) fragment.stateData.getValue();
        if (num != null) {
            boolean z = true;
            if (num.intValue() != 0) {
                z = false;
            }
            if (z) {
                fragment.scrollToSelected();
            }
        }

        return Unit.INSTANCE;
    }
}
