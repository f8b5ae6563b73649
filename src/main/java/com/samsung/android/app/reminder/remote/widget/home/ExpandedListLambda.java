package com.samsung.android.app.reminder.remote.widget.home;

import android.content.Context;

import androidx.compose.runtime.p_2;
import androidx.compose.runtime.y_2;

import java.util.List;

import functions.ComposableFunction;
import kotlin.Unit;

/**
 * Expanded detail list in which interaction is always enabled.
 */
public final class ExpandedListLambda implements ComposableFunction {
    public final Context $context;
    public final List $items;
    public final int $maxItems;
    public final ReminderWidgetParams $ui;
    public final ReminderWidget $this_MessageContentListExpanded;

    public ExpandedListLambda(ReminderWidget reminderWidget, Context context, ReminderWidgetParams reminderWidgetParams, List list, int i) {
        this.$this_MessageContentListExpanded = reminderWidget;
        this.$context = context;
        this.$ui = reminderWidgetParams;
        this.$items = list;
        this.$maxItems = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((y_2) composer).C()) {
            // 24576 marks the constant true argument as static, and the default mask 0 means every
            // argument is supplied.
            this.$this_MessageContentListExpanded.renderDetailText(this.$context, this.$ui, this.$items, this.$maxItems, true, composer, 24576, 0);
        } else {
            ((y_2) composer).T();
        }
        return Unit.INSTANCE;
    }
}
