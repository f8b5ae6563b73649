/*
 * Function2 that calls renderItem on the big complication widget for one captured reminder item
 * and its index, drawing into the composer it is invoked with. The caller's flags are read but
 * ignored in favor of a fixed value passed through updateChangedFlags, and the constructor's
 * changed argument is dropped.
 */
package com.samsung.android.app.reminder.remote.widget.complication;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem;
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComplicationIndexedLambda implements Function2 {
    public final BigComplicationWidget composer;
    public final Context context;
    public final ReminderWidgetItem item;
    /**
     * Position of the item, passed unchanged to renderItem.
     */
    public final int index;
    public final AppWidgetSizeHelper state;

    public ComplicationIndexedLambda(BigComplicationWidget bigComplicationWidget, Context context, ReminderWidgetItem reminderWidgetItem, int index, AppWidgetSizeHelper appWidgetSizeHelper, int changed) {
        this.composer = bigComplicationWidget;
        this.context = context;
        this.item = reminderWidgetItem;
        this.index = index;
        this.state = appWidgetSizeHelper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        this.composer.renderItem(this.context, this.item, this.index, this.state, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(36865));
        return Unit.INSTANCE;
    }
}
