package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;

import androidx.compose.runtime.a1_2;

import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;

import functions.ComposableFunction;

/**
 * Composable lambda for ComplicationContentAlt; the caller's changed flags are replaced by fixed
 * ones.
 */
public final class WidgetFooterContent implements ComposableFunction {
    public final Context context;
    public final AppWidgetSizeHelper sizeHelper;

    public WidgetFooterContent(Context context, AppWidgetSizeHelper appWidgetSizeHelper, int i10) {
        this.context = context;
        this.sizeHelper = appWidgetSizeHelper;
    }

    @Override // functions.ComposableFunction
    public final Object invoke(Object p02, Object p12) {
        androidx.compose.runtime.p_2 composer = (androidx.compose.runtime.p_2) p02;
        ((Number) p12).intValue();
        int changed = a1_2.a(65);
        ComplicationWidgets.ComplicationContentAlt(this.context, this.sizeHelper, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
