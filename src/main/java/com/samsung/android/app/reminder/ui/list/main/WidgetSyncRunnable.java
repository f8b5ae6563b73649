/*
 * Tells the reminder provider that the sort type changed through a content-resolver call, then
 * refreshes every widget.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;
import android.os.Bundle;

import app.log2.AppLogger;
import reminder.data.ReminderProvider;
import widget.WidgetUpdater;

public final class WidgetSyncRunnable implements Runnable {
    public final Context context;

    public WidgetSyncRunnable(Context context2) {
        this.context = context2;
    }

    @Override
    public final void run() {
        AppLogger.logDebug("MainListFragment", "update GearSync and Widget");
        Context context2 = this.context;
        // The call carries no argument and no extras, so the method name alone selects the
        // provider command.
        context2.getContentResolver().call(ReminderProvider.commandUri, "sort_type_changed", (String) null, (Bundle) null);
        WidgetUpdater.updateAllWidgets(context2);
    }
}
