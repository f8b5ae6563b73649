/*
 * Runs a wrapped action after asking the fragment to update its option area, but only when the
 * flag is nonzero and that update returns false.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConditionalAction implements Function0 {

    public final QuickAddBottomSheetFragment fragment;
    public final int flag;
    public final Function0 action;

    public ConditionalAction(QuickAddBottomSheetFragment fragment, int flag, Function0 action) {
        this.fragment = fragment;
        this.flag = flag;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int flag = this.flag;
        QuickAddBottomSheetFragment fragment = this.fragment;
        // updateOptionArea receives the flag, the constant 4, the fragment and false; its result
        // decides whether the action runs.
        boolean visible = QuickAddBottomSheetFragment.updateOptionArea(flag, 4, fragment, false);

        if (flag != 0 && !visible) {
            // Focus is cleared from the recycler view before the action runs, when that view
            // exists.
            View recyclerView = fragment.getViewImpl().recyclerView;
            if (recyclerView != null) {
                recyclerView.clearFocus();
            }

            this.action.invoke();
        }

        return Unit.INSTANCE;
    }
}
