package com.samsung.android.app.reminder.remote.widget.home;

import android.content.Context;

import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.p_2;

import functions.ComposableFunction;
import kotlin.Unit;

/**
 * Restart lambda that re-invokes renderAppTitle.
 */
public final class StatusLineLambda implements ComposableFunction {
    public final Context $context;
    public final ReminderWidgetParams $ui;
    public final ReminderWidget $this_TimestampRow;

    public StatusLineLambda(ReminderWidget reminderWidget, Context context, ReminderWidgetParams reminderWidgetParams, int i) {
        this.$this_TimestampRow = reminderWidget;
        this.$context = context;
        this.$ui = reminderWidgetParams;
    }

    /**
     * The incoming change mask is ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // a1_2.a(1) forces the call to recompose.
        this.$this_TimestampRow.renderAppTitle(this.$context, this.$ui, (p_2) obj, a1_2.a(1));
        return Unit.INSTANCE;
    }
}
