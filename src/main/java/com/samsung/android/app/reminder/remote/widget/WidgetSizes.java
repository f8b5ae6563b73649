/*
 * Shows each AlertPopupWindow item it receives with the Context fixed at construction; any other
 * item type fails at the cast.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;

import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.AlertPopupWindow;

import java.util.function.Consumer;

public final class WidgetSizes implements Consumer {
    public final Context context;

    public WidgetSizes(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(Object item) {
        Context context = this.context;
        ((AlertPopupWindow) item).show(context);
    }
}
