package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;

import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;

import functions.ComposableFunction;

/**
 * Chooses between the two complication layouts; each branch opens its own group with a distinct
 * key and closes it.
 */
public final class ThemedWidgetContent implements ComposableFunction {
    public final boolean primaryLayout;
    public final Context context;
    public final AppWidgetSizeHelper sizeHelper;

    public ThemedWidgetContent(boolean z10, Context context, AppWidgetSizeHelper appWidgetSizeHelper) {
        this.primaryLayout = z10;
        this.context = context;
        this.sizeHelper = appWidgetSizeHelper;
    }

    @Override // functions.ComposableFunction
    public final Object invoke(Object p02, Object p12) {
        androidx.compose.runtime.p_2 composer = (androidx.compose.runtime.p_2) p02;
        androidx.compose.runtime.y_2 composerImpl;
        if ((((Number) p12).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.y_2) composer).C()) {
            composerImpl.T();
        } else if (this.primaryLayout) {
            androidx.compose.runtime.y_2 group = (androidx.compose.runtime.y_2) composer;
            // Group keys differ per branch so switching the layout replaces the content instead of
            // reusing it.
            group.a0(-63409773);
            ComplicationWidgets.ComplicationContent(this.context, this.sizeHelper, group, 64);
            group.r(false);
        } else {
            androidx.compose.runtime.y_2 group = (androidx.compose.runtime.y_2) composer;
            group.a0(-63318447);
            ComplicationWidgets.ComplicationContentAlt(this.context, this.sizeHelper, group, 64);
            group.r(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
