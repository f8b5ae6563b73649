package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.p_2;
import androidx.compose.runtime.x0_2;
import androidx.compose.runtime.y_2;

import functions.ComposableFunction;
import kotlin.Unit;

/**
 * Row wrapper whose content is a ReminderWidgetRowContent lambda memoized under key 1529343167.
 */
public final class BoxContentLambda implements ComposableFunction {
    public final ReminderWidgetItem val$header;
    public final x0_2 val$selected$delegate;
    public final ReminderWidget val$this_ToggleVariant;
    public final ReminderWidgetParams val$ui;

    public BoxContentLambda(ReminderWidget reminderWidget, ReminderWidgetParams reminderWidgetParams, ReminderWidgetItem reminderWidgetItem, x0_2 selected) {
        this.val$this_ToggleVariant = reminderWidget;
        this.val$selected$delegate = selected;
        this.val$header = reminderWidgetItem;
        this.val$ui = reminderWidgetParams;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // When the changed mask's low bits are 2 and skipping is allowed, the row is not rebuilt.
        if ((((Number) obj2).intValue() & 3) != 2 || !((y_2) composer).C()) {
            // The changed mask 3072 marks the content argument as stable for the row call.
            androidx.glance.layout.r_2.a(androidx.glance.layout.u_2.h(), 0, 1, androidx.compose.runtime.internal.g_2.c(1529343167, new ReminderWidgetRowContent(this.val$this_ToggleVariant, this.val$ui, this.val$header, this.val$selected$delegate), composer), composer, 3072, 0);
        } else {
            ((y_2) composer).T();
        }
        return Unit.INSTANCE;
    }
}
