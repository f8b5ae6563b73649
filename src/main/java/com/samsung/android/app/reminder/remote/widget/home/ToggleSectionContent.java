package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.p_2;
import androidx.compose.runtime.x0_2;
import androidx.compose.runtime.y_2;

import functions.ComposableFunction;
import kotlin.Unit;

/**
 * Toggle section body that renders the header actions using the checked flag read from $selected.
 */
public final class ToggleSectionContent implements ComposableFunction {
    public final ReminderWidgetItem $header;
    public final x0_2 $selected;
    public final ReminderWidget $this_ToggleVariant;
    public final ReminderWidgetParams $ui;

    public ToggleSectionContent(ReminderWidget reminderWidget, ReminderWidgetParams reminderWidgetParams, ReminderWidgetItem reminderWidgetItem, x0_2 selected) {
        this.$this_ToggleVariant = reminderWidget;
        this.$selected = selected;
        this.$header = reminderWidgetItem;
        this.$ui = reminderWidgetParams;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // Skips when the changed bits are 2 and the composer allows skipping. Otherwise it
        // re-renders with the current selection.
        if ((((Number) obj2).intValue() & 3) != 2 || !((y_2) composer).C()) {
            this.$this_ToggleVariant.renderActions(this.$ui, this.$header, ReminderWidget.isChecked(this.$selected), composer, 0);
        } else {
            ((y_2) composer).T();
        }
        return Unit.INSTANCE;
    }
}
