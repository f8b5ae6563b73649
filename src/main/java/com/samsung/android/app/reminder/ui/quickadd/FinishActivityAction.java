/*
 * One-argument function that casts its argument to Unit, finishes the cover activity and returns
 * Unit. Any argument of another type throws ClassCastException.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FinishActivityAction implements Function1 {
    public final QuickAddCoverActivity activity;

    public FinishActivityAction(QuickAddCoverActivity quickAddCoverActivity) {
        this.activity = quickAddCoverActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        int request = QuickAddCoverActivity.DEFAULT_REQUEST;
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
