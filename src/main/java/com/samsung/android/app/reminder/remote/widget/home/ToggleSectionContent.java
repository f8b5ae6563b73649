/*
 * Composable body that, unless skippable, calls ReminderWidget.renderActions with the params, the
 * header item and the flag that ReminderWidget.isChecked derives from the captured MutableState.
 * It differs from RowToggleLambda only in calling isChecked where that class calls isSelected.
 */
package com.samsung.android.app.reminder.remote.widget.home;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ToggleSectionContent implements Function2 {
    public final ReminderWidgetItem $header;
    public final MutableState $selected;
    public final ReminderWidget $this_ToggleVariant;
    public final ReminderWidgetParams $ui;

    public ToggleSectionContent(ReminderWidget reminderWidget, ReminderWidgetParams reminderWidgetParams, ReminderWidgetItem reminderWidgetItem, MutableState selected) {
        this.$this_ToggleVariant = reminderWidget;
        this.$selected = selected;
        this.$header = reminderWidgetItem;
        this.$ui = reminderWidgetParams;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skipping happens only when the change mask's low two bits are 2 and the composer allows
        // it; otherwise renderActions runs with a fresh read of the state.
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            this.$this_ToggleVariant.renderActions(this.$ui, this.$header, ReminderWidget.isChecked(this.$selected), composer, 0);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
