/*
 * Click handler that flips a captured Boolean MutableState and reports the change through
 * ReminderWidgetUtils.toggleItemChecked for the captured item and $widgetId. A ClickGuard check on
 * the key it shares with its two sibling toggle classes drops the click entirely when isRecentKey
 * returns true.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.graphics.Typeface;


import app.ui.click.ClickGuard;

import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ToggleCheckboxClick implements Function0 {
    public final MutableState $checkedState;
    public final Context $context;
    public final ReminderWidgetItem $info;
    public final int $widgetId;

    public ToggleCheckboxClick(Context context, ReminderWidgetItem info, int i, MutableState checkedState) {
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
            // After the flip, !getValue() yields the value from before the click. For example, if
            // the state was false it becomes true, and false is passed on.
            ReminderWidgetUtils.INSTANCE.toggleItemChecked(this.$context, this.$info, !((Boolean) checkedState.getValue()).booleanValue(), this.$widgetId);
        }
        return Unit.INSTANCE;
    }
}
