/*
 * Widget delegate that only fixes its log tag to a constant string and inherits all other
 * behaviour.
 */
package com.samsung.android.app.reminder.remote.widget;

public final class SelectedReminderWidgetProvider2 extends ReminderWidgetDelegate {
    @Override // com.samsung.android.app.reminder.remote.widget.ReminderWidgetDelegate
    public String getLogTag() {
        return "SelectedReminderWidgetProvider";
    }
}
