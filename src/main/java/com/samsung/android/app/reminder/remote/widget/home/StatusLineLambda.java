/*
 * Replays ReminderWidget.renderAppTitle with the captured context and params on the Composer it is
 * invoked with. The incoming mask must be a Number, since it is cast before being dropped; nothing
 * else about it reaches the call. Only the widget, context and params are stored, and each is set
 * once.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import android.content.Context;


import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StatusLineLambda implements Function2 {
    public final Context $context;
    public final ReminderWidgetParams $ui;
    public final ReminderWidget $this_TimestampRow;

    public StatusLineLambda(ReminderWidget reminderWidget, Context context, ReminderWidgetParams reminderWidgetParams, int i) {
        this.$this_TimestampRow = reminderWidget;
        this.$context = context;
        this.$ui = reminderWidgetParams;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) forces the call to recompose.
        this.$this_TimestampRow.renderAppTitle(this.$context, this.$ui, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
