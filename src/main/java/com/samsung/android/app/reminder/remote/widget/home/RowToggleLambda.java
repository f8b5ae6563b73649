/*
 * Composable body that, unless skippable, calls ReminderWidget.renderActions with the params, the
 * header item and the flag that ReminderWidget.isSelected reads from the captured MutableState.
 */
package com.samsung.android.app.reminder.remote.widget.home;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RowToggleLambda implements Function2 {
    public final ReminderWidgetItem $header;
    public final MutableState $selected;
    public final ReminderWidget $this_ToggleVariant;
    public final ReminderWidgetParams $ui;

    public RowToggleLambda(ReminderWidget reminderWidget, ReminderWidgetParams reminderWidgetParams, ReminderWidgetItem reminderWidgetItem, MutableState selected) {
        this.$this_ToggleVariant = reminderWidget;
        this.$ui = reminderWidgetParams;
        this.$header = reminderWidgetItem;
        this.$selected = selected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            // The state is read at invoke time rather than at construction, so each composition of
            // this body sees the current value. ToggleSectionContent does the same read through
            // isChecked.
            this.$this_ToggleVariant.renderActions(this.$ui, this.$header, ReminderWidget.isSelected(this.$selected), composer, 0);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
