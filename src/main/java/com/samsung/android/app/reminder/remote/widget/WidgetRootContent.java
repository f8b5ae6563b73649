package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;

import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;

import functions.ComposableFunction;

public final class WidgetRootContent implements ComposableFunction {
    public final AppWidgetSizeHelper sizeHelper;
    public final Context context;

    public WidgetRootContent(Context context, AppWidgetSizeHelper appWidgetSizeHelper) {
        this.sizeHelper = appWidgetSizeHelper;
        this.context = context;
    }

    @Override // functions.ComposableFunction
    public final Object invoke(Object p02, Object p12) {
        androidx.compose.runtime.p_2 composer = (androidx.compose.runtime.p_2) p02;
        androidx.compose.runtime.y_2 composerImpl;
        // When the flags say nothing changed and the composer can skip, the whole group is
        // skipped.
        if ((((Number) p12).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.y_2) composer).C()) {
            composerImpl.T();
        } else {
            androidx.glance.v_2 modifier = androidx.glance.layout.u_2.c(androidx.glance.t_2.a);
            AppWidgetSizeHelper appWidgetSizeHelper = this.sizeHelper;
            // Lays out the row content in the size-modified container; the lambda key must stay
            // stable across recompositions.
            androidx.glance.layout.r_2.a(modifier, 0, 1,
                    androidx.compose.runtime.internal.g_2.c(-1712552205, new WidgetRowContent(this.context, appWidgetSizeHelper), composer),
                    composer, 3072, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
