package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.a1_2;

/**
 * Restart block for ReminderWidget.itemLabel, replaying the captured style, item and flag on
 * recomposition.
 */
public final class ComposeBlockB implements re.p_2 {

    public final ReminderWidget host;
    public final ReminderWidgetParams style;
    public final ReminderWidgetItem item;
    public final boolean enabled;

    public ComposeBlockB(ReminderWidget host, ReminderWidgetParams style, ReminderWidgetItem item, boolean enabled, int changed) {
        this.host = host;
        this.style = style;
        this.item = item;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int bitValue = 1;
        // Bit 0 forced on via a1_2.a(1); the constructor's changed value is dropped and never
        // stored.
        int value = a1_2.a(bitValue);
        this.host.itemLabel(
                this.style,
                this.item,
                this.enabled,
                (androidx.compose.runtime.p_2) composer,
                value
        );
        return kotlin.Unit.INSTANCE;
    }
}
