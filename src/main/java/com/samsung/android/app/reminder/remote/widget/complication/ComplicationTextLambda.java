/*
 * Function2 that calls renderHeader on the big complication widget with the captured title,
 * subtitle and size helper, drawing into the composer it receives. The caller's flags are ignored:
 * a fixed value passed through updateChangedFlags is used instead. The constructor's changed
 * argument is not kept.
 */
package com.samsung.android.app.reminder.remote.widget.complication;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComplicationTextLambda implements Function2 {
    public final BigComplicationWidget composer;
    public final Context context;
    public final String title;
    public final String subtitle;
    public final AppWidgetSizeHelper state;

    public ComplicationTextLambda(BigComplicationWidget bigComplicationWidget, Context context, String title, String subtitle, AppWidgetSizeHelper appWidgetSizeHelper, int changed) {
        this.composer = bigComplicationWidget;
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.state = appWidgetSizeHelper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // The same title and subtitle are drawn on every call, so the header changes only if a new
        // lambda is built with new values.
        this.composer.renderHeader(this.context, this.title, this.subtitle, this.state, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(36865));
        return Unit.INSTANCE;
    }
}
