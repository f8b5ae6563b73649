package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import analytics.AnalyticsConfig;
import analytics.AnalyticsTracker;

import com.samsung.android.app.reminder.application.ReminderApp;
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;

import analytics.Analytics;

public final class DelegateRunnable implements Runnable {
    public final Object target;
    public final int type;

    public DelegateRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void run() {
        Object target = this.target;
        switch (this.type) {
            case 0:
                ((AddPresenterImpl) ((TodoItemViewHolder) target).adapter.getCurrentPresenter()).model.setEdited(true);
                return;
            default:
                ReminderApp reminderApp = (ReminderApp) target;
                try {
                    // The config is filled in before initialize. Analytics.initialized is set only
                    // after initialize returns, so an IllegalArgumentException leaves the flag
                    // unchanged and only prints the stack trace.
                    AnalyticsConfig analyticsConfig = new AnalyticsConfig();
                    analyticsConfig.trackingId = "YOUR_TRACKING_ID";
                    analyticsConfig.appVersion = "11.0";
                    analyticsConfig.enabled = true;
                    AnalyticsTracker.initialize(reminderApp, analyticsConfig);
                    Analytics.initialized = true;
                    return;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
