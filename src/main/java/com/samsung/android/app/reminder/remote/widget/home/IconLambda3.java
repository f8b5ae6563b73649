package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.a1_2;

/**
 * Restart block for ReminderWidget.icon with the captured style and index.
 */
public final class IconLambda3 implements re.p_2 {

    public final ReminderWidget host;
    public final ReminderWidgetParams style;
    public final int index;

    public IconLambda3(ReminderWidget host, ReminderWidgetParams style, int index, int changed) {
        this.host = host;
        this.style = style;
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Forces bit 0 of the changed mask; the constructor's changed argument is discarded.
        int value = a1_2.a(1);
        this.host.icon(this.style, this.index, (androidx.compose.runtime.p_2) composer, value);
        return kotlin.Unit.INSTANCE;
    }
}
