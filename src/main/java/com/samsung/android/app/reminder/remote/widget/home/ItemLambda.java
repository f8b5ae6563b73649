/*
 * Replays ReminderWidget.renderPermissionWidget with the captured context, default text color,
 * params and active flag on the Composer it is given. The fields are set once in the constructor
 * and never reassigned, so every invocation repeats the same call with the same inputs.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import android.content.Context;


import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ItemLambda implements Function2 {
    public final Context $context;
    /**
     * Handed to renderPermissionWidget as its second argument, directly after the context.
     */
    public final int $defaultTextColor;
    public final ReminderWidgetParams $ui;
    public final ReminderWidget $this_TitleTextView;
    public final boolean $widgetActive;

    public ItemLambda(ReminderWidget reminderWidget, Context context, int i, ReminderWidgetParams reminderWidgetParams, boolean z, int i2) {
        this.$this_TitleTextView = reminderWidget;
        this.$context = context;
        this.$defaultTextColor = i;
        this.$ui = reminderWidgetParams;
        this.$widgetActive = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The original change mask is not forwarded. Passing androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1) forces a full
        // recomposition.
        this.$this_TitleTextView.renderPermissionWidget(this.$context, this.$defaultTextColor, this.$ui, this.$widgetActive, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
