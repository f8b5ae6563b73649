/*
 * Function2 that calls renderContent on the big complication widget with the eight values captured
 * at construction, drawing into the composer it is invoked with. The flags it receives are read
 * but not used: a fixed value passed through updateChangedFlags goes instead. The constructor's
 * changed argument is not stored.
 */
package com.samsung.android.app.reminder.remote.widget.complication;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.GlanceModifier;

import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComplicationContentLambda implements Function2 {
    public final BigComplicationWidget composer;
    public final Context context;
    public final List items;
    public final String title;
    public final AppWidgetSizeHelper state;
    public final GlanceModifier modifier;
    public final boolean highlighted;
    public final String subtitle;

    public ComplicationContentLambda(BigComplicationWidget bigComplicationWidget, Context context, List items, String title, AppWidgetSizeHelper appWidgetSizeHelper, GlanceModifier modifier, boolean highlighted, String subtitle, int changed) {
        this.composer = bigComplicationWidget;
        this.context = context;
        this.items = items;
        this.title = title;
        this.state = appWidgetSizeHelper;
        this.modifier = modifier;
        this.highlighted = highlighted;
        this.subtitle = subtitle;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // Every call passes the same captured values, so repeated invocations redraw the content
        // with unchanged data.
        this.composer.renderContent(this.context, this.items, this.title, this.state, this.modifier, this.highlighted, this.subtitle, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(16781313));
        return Unit.INSTANCE;
    }
}
