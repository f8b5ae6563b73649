package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.p_2;

import functions.ComposableFunction;
import kotlin.Unit;

/**
 * Restart lambda for renderHeader. The int constructor argument is not stored.
 */
public final class IconLambda2 implements ComposableFunction {
    public final ReminderWidgetItem $itemData;
    public final ReminderWidget $this_ChipContainer;
    public final ReminderWidgetParams $ui;

    public IconLambda2(ReminderWidget reminderWidget, ReminderWidgetParams reminderWidgetParams, ReminderWidgetItem reminderWidgetItem, int i) {
        this.$this_ChipContainer = reminderWidget;
        this.$ui = reminderWidgetParams;
        this.$itemData = reminderWidgetItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // a1_2.a(1) forces recomposition, and the incoming mask is ignored.
        this.$this_ChipContainer.renderHeader(this.$ui, this.$itemData, (p_2) obj, a1_2.a(1));
        return Unit.INSTANCE;
    }
}
