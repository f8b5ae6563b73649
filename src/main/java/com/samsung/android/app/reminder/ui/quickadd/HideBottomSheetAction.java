/*
 * Hides the bottom sheet through the fragment's button delegate without dismissing afterwards.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class HideBottomSheetAction implements Function0 {

    public final QuickAddBottomSheetFragment fragment;

    public HideBottomSheetAction(QuickAddBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        QuickAddButtonDelegate2 quickAddButtonDelegate2 = this.fragment.buttonDelegate;
        if (quickAddButtonDelegate2 != null) {
            // The second false selects the empty completion in setSheetVisible, so the sheet is
            // only hidden. Nothing happens if the fragment has no delegate.
            quickAddButtonDelegate2.setSheetVisible(false, false);
        }

        return Unit.INSTANCE;
    }
}
