/*
 * No-argument function that asks the fragment's add view to open the place condition each time it
 * is invoked.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RefreshAction implements Function0 {

    public final QuickAddBottomSheetFragment fragment;

    public RefreshAction(QuickAddBottomSheetFragment fragment) {
        this.fragment = fragment;
    }


    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.fragment.getViewImpl().openPlaceCondition();
        return Unit.INSTANCE;
    }
}
