/*
 * Replays ReminderWidget.renderBorder with the captured params and enabled flag, passing along the
 * two change masks it was constructed with.
 */
package com.samsung.android.app.reminder.remote.widget.home;


import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class HeaderLambda implements Function2 {
    public final int val$$$changed;
    public final int val$$$dirty1;
    public final boolean val$enabled;
    public final ReminderWidget val$this_TopStartBadge;
    public final ReminderWidgetParams val$ui;

    public HeaderLambda(ReminderWidget reminderWidget, ReminderWidgetParams reminderWidgetParams, boolean z, int i, int i2) {
        this.val$this_TopStartBadge = reminderWidget;
        this.val$ui = reminderWidgetParams;
        this.val$enabled = z;
        this.val$$$changed = i;
        this.val$$$dirty1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The first stored mask is ORed with 1 to set the force bit before updateChangedFlags, and
        // the second mask goes through as it is. The mask given to invoke is not used.
        this.val$this_TopStartBadge.renderBorder(this.val$ui, this.val$enabled, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.val$$$changed | 1), this.val$$$dirty1);
        return Unit.INSTANCE;
    }
}
