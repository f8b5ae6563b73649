package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;

import androidx.compose.runtime.a1_2;

import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;

import functions.ComposableFunction;

/**
 * Composable lambda that draws the permission complication; the int passed to the constructor is
 * not stored.
 */
public final class CompactWidgetContent implements ComposableFunction {
    public final Context context;
    public final boolean permissionGranted;
    public final AppWidgetSizeHelper sizeHelper;

    public CompactWidgetContent(Context context, boolean z10, AppWidgetSizeHelper appWidgetSizeHelper, int i10) {
        this.context = context;
        this.permissionGranted = z10;
        this.sizeHelper = appWidgetSizeHelper;
    }

    @Override // functions.ComposableFunction
    public final Object invoke(Object p02, Object p12) {
        androidx.compose.runtime.p_2 composer = (androidx.compose.runtime.p_2) p02;
        ((Number) p12).intValue();
        int changed = a1_2.a(561);
        ComplicationWidgets.PermissionComplicationContent(this.context, this.permissionGranted, this.sizeHelper, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
