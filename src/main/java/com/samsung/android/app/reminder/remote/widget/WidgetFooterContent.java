/*
 * Compose content lambda that draws ComplicationContentAlt with the captured context and size
 * helper.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;


import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;

import kotlin.jvm.functions.Function2;
public final class WidgetFooterContent implements Function2 {
    public final Context context;
    public final AppWidgetSizeHelper sizeHelper;

    public WidgetFooterContent(Context context, AppWidgetSizeHelper appWidgetSizeHelper, int i10) {
        this.context = context;
        this.sizeHelper = appWidgetSizeHelper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p02, Object p12) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p02;
        ((Number) p12).intValue();
        // The mask comes from the constant 65 through updateChangedFlags, independent of the
        // second argument, so every call hands the callee the same mask.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(65);
        ComplicationWidgets.ComplicationContentAlt(this.context, this.sizeHelper, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
