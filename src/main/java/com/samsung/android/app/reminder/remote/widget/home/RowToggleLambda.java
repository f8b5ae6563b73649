package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.p_2;
import androidx.compose.runtime.x0_2;
import androidx.compose.runtime.y_2;

import functions.ComposableFunction;
import kotlin.Unit;

/**
 * Toggle body like ToggleSectionContent, except that it reads the flag through isSelected instead
 * of isChecked.
 */
public final class RowToggleLambda implements ComposableFunction {
    public final ReminderWidgetItem $header;
    public final x0_2 $selected;
    public final ReminderWidget $this_ToggleVariant;
    public final ReminderWidgetParams $ui;

    public RowToggleLambda(ReminderWidget reminderWidget, ReminderWidgetParams reminderWidgetParams, ReminderWidgetItem reminderWidgetItem, x0_2 selected) {
        this.$this_ToggleVariant = reminderWidget;
        this.$ui = reminderWidgetParams;
        this.$header = reminderWidgetItem;
        this.$selected = selected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // Skips work when the changed bits are 2 and the composer can skip.
        if ((((Number) obj2).intValue() & 3) != 2 || !((y_2) composer).C()) {
            this.$this_ToggleVariant.renderActions(this.$ui, this.$header, ReminderWidget.isSelected(this.$selected), composer, 0);
        } else {
            ((y_2) composer).T();
        }
        return Unit.INSTANCE;
    }
}
