/*
 * Function2 that calls renderComplication on the small complication widget with a captured id,
 * size, size helper and style, drawing into the composer it is invoked with. The caller's flags
 * are ignored in favor of a fixed value passed through updateChangedFlags. The constructor's
 * changed argument is dropped while style is kept.
 */
package com.samsung.android.app.reminder.remote.widget.complication;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SizedComplicationLambda implements Function2 {
    public final SmallComplicationWidget renderer;
    public final Context context;
    public final int complicationId;
    public final int size;
    public final AppWidgetSizeHelper state;
    public final int style;

    public SizedComplicationLambda(SmallComplicationWidget smallComplicationWidget, Context context, int complicationId, int size, AppWidgetSizeHelper appWidgetSizeHelper, int changed, int style) {
        this.renderer = smallComplicationWidget;
        this.context = context;
        this.complicationId = complicationId;
        this.size = size;
        this.state = appWidgetSizeHelper;
        this.style = style;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // The argument order differs from the constructor's: style goes last, after the composer
        // and the flags.
        this.renderer.renderComplication(this.context, this.complicationId, this.size, this.state, (Composer) rawComposer, RecomposeScopeImplKt.updateChangedFlags(36865), this.style);
        return Unit.INSTANCE;
    }
}
