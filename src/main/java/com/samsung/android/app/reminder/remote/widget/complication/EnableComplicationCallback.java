/*
 * Callback that sends both count events of a small complication widget to the receiver's
 * onDataLoaded with the flag true, along with the captured context and Glance id.
 * DisableComplicationCallback is the counterpart and differs only in passing false.
 */
package com.samsung.android.app.reminder.remote.widget.complication;

import android.content.Context;

import com.samsung.android.app.reminder.remote.widget.ComplicationStateCallback;

public final class EnableComplicationCallback implements ComplicationStateCallback {
    public final SmallComplicationWidgetReceiver receiver;
    public final Context context;
    public final androidx.glance.appwidget.AppWidgetId glanceId;

    public EnableComplicationCallback(SmallComplicationWidgetReceiver smallComplicationWidgetReceiver, Context context, androidx.glance.appwidget.AppWidgetId glanceId) {
        this.receiver = smallComplicationWidgetReceiver;
        this.context = context;
        this.glanceId = glanceId;
    }

    @Override // com.samsung.android.app.reminder.remote.widget.ComplicationStateCallback
    public final void onCountLoaded(int widgetId) {
        int defaultState = SmallComplicationWidgetReceiver.UNSET_ID;
        this.receiver.onDataLoaded(this.context, this.glanceId, widgetId, true);
    }

    @Override // com.samsung.android.app.reminder.remote.widget.ComplicationStateCallback
    public final void onCountUpdated(int widgetId) {
        int defaultState = SmallComplicationWidgetReceiver.UNSET_ID;
        this.receiver.onDataLoaded(this.context, this.glanceId, widgetId, true);
    }
}
