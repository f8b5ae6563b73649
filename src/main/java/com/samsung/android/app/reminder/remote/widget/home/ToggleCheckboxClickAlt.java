/*
 * Does the same as ToggleCheckboxClick: it flips the captured Boolean MutableState, then calls
 * ReminderWidgetUtils.toggleItemChecked with the context, item and $widgetId. When
 * ClickGuard.isRecentKey returns true for the shared "widget_click_checkbox" key, neither step
 * runs.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.graphics.Typeface;


import app.ui.click.ClickGuard;

import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ToggleCheckboxClickAlt implements Function0 {
    public final MutableState $checkedState;
    public final Context $context;
    public final ReminderWidgetItem $info;
    public final int $widgetId;

    public ToggleCheckboxClickAlt(Context context, ReminderWidgetItem info, int i, MutableState checkedState) {
        this.$context = context;
        this.$info = info;
        this.$widgetId = i;
        this.$checkedState = checkedState;
    }

    @Override
    public final Object invoke() {
        if (!ClickGuard.isRecentKey(400, "widget_click_checkbox")) {
            MutableState checkedState = this.$checkedState;
            checkedState.setValue(!((Boolean) checkedState.getValue()).booleanValue());
            Typeface typeface = ReminderWidgetUtils.INSTANCE.getSecTypeface();
            // The flag sent is the pre-click value, because the state is negated after the write.
            // For example, a state of true before the click becomes false, and true is sent.
            ReminderWidgetUtils.INSTANCE.toggleItemChecked(this.$context, this.$info, !((Boolean) checkedState.getValue()).booleanValue(), this.$widgetId);
        }
        return Unit.INSTANCE;
    }
}
