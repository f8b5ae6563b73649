/*
 * A consumer whose behaviour depends on type. Type 0 treats the target as a WidgetSettingFragment
 * and shows the permission view on each ReminderWidgetSettingView item. Any other type passes the
 * item to an RruleUuidQueryOrRepeatEnd target.
 */
package com.samsung.android.app.reminder.remote.widget;

import com.samsung.android.app.reminder.remote.widget.utils.WidgetSettingUtils;
import com.samsung.android.app.reminder.room.dao.RruleUuidQueryOrRepeatEnd;

import java.util.function.Consumer;

import app.reminder.widget.ReminderWidgetSettingView;

public final class MultiTypeConsumer implements Consumer {
    public final int type;
    public final Object target;

    public MultiTypeConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object item) {
        int type = this.type;
        Object target = this.target;
        // The target must match the type; a mismatched pair fails with a ClassCastException at the
        // cast.
        switch (type) {
            case 0:
                WidgetSettingFragment widgetSettingFragment = (WidgetSettingFragment) target;
                ReminderWidgetSettingView reminderWidgetSettingView = (ReminderWidgetSettingView) item;
                // alphaValue is a transparency percentage turned into an opacity fraction: 35
                // gives 1 - 0.35 = 0.65, and 0 gives 1.0.
                float alpha = 1.0f - (widgetSettingFragment.alphaValue / 100.0f);
                int color = widgetSettingFragment.widgetColor;
                boolean background = widgetSettingFragment.widgetBackground;
                reminderWidgetSettingView.showPermissionView(alpha, color, background, WidgetSettingUtils.isDarkTextApplicable(widgetSettingFragment.context, widgetSettingFragment.resolvedColorMode, background));
                break;
            default:
                ((RruleUuidQueryOrRepeatEnd) target).invoke(item);
                break;
        }
    }
}
