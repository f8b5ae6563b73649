/*
 * No-argument action that asks ReminderWidgetUtils to refresh the reminders of one captured widget
 * id in the captured context, then returns Unit.
 */
package com.samsung.android.app.reminder.remote.widget.complication;

import android.content.Context;

import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class WidgetUpdateAction implements Function0 {
    public final Context context;
    public final int widgetId;

    public WidgetUpdateAction(Context context, int widgetId) {
        this.context = context;
        this.widgetId = widgetId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The widget id comes before the context here, the reverse of the constructor's order.
        ReminderWidgetUtils.INSTANCE.refreshWidgetReminders(this.widgetId, this.context);
        return Unit.INSTANCE;
    }
}
