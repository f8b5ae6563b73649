/*
 * Replays ReminderWidget.renderPadding with the captured params and the $showPermissionToggle
 * flag, passing along the two masks it was built with.
 */
package com.samsung.android.app.reminder.remote.widget.home;


import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SubtitleLambda implements Function2 {
    public final int val$$$changed;
    public final int val$$$dirty1;
    public final boolean val$showPermissionToggle;
    public final ReminderWidget val$this_TopSummaryBadge;
    public final ReminderWidgetParams val$ui;

    public SubtitleLambda(ReminderWidget reminderWidget, ReminderWidgetParams reminderWidgetParams, boolean z, int i, int i2) {
        this.val$this_TopSummaryBadge = reminderWidget;
        this.val$ui = reminderWidgetParams;
        this.val$showPermissionToggle = z;
        this.val$$$changed = i;
        this.val$$$dirty1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // As in HeaderLambda, the first stored mask is ORed with 1 to force recomposition before
        // updateChangedFlags, and the second goes through unchanged. The mask given to invoke
        // plays no part.
        this.val$this_TopSummaryBadge.renderPadding(this.val$ui, this.val$showPermissionToggle, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.val$$$changed | 1), this.val$$$dirty1);
        return Unit.INSTANCE;
    }
}
