/*
 * Replays ReminderWidget.renderTitle with the captured context, params, index, enabled flag,
 * ClickAction and visible flag, plus the two change masks stored at construction.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import android.content.Context;


import action.ClickAction;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PanelLambda implements Function2 {
    public final int val$$$changed;
    public final int val$$$dirty1;
    public final ClickAction val$colors;
    public final Context val$context;
    public final boolean val$enabled;
    public final int val$index;
    public final ReminderWidget val$this_MessageFooter;
    public final ReminderWidgetParams val$ui;
    public final boolean val$visible;

    public PanelLambda(ReminderWidget reminderWidget, Context context, ReminderWidgetParams reminderWidgetParams, int i, boolean z, ClickAction clickAction, boolean z2, int i2, int i3) {
        this.val$this_MessageFooter = reminderWidget;
        this.val$context = context;
        this.val$ui = reminderWidgetParams;
        this.val$index = i;
        this.val$enabled = z;
        this.val$colors = clickAction;
        this.val$visible = z2;
        this.val$$$changed = i2;
        this.val$$$dirty1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The first stored mask gets the force bit through the OR with 1 before
        // updateChangedFlags, and the second goes through untouched. The mask passed to invoke is
        // cast to Number and discarded, so it never affects the call.
        this.val$this_MessageFooter.renderTitle(this.val$context, this.val$ui, this.val$index, this.val$enabled, this.val$colors, this.val$visible, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.val$$$changed | 1), this.val$$$dirty1);
        return Unit.INSTANCE;
    }
}
