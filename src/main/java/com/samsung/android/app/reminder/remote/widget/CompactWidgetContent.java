/*
 * Compose content lambda: when invoked with a Composer, it draws the permission complication
 * content from the context, permission flag and size helper captured at construction.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;


import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;

import kotlin.jvm.functions.Function2;
public final class CompactWidgetContent implements Function2 {
    public final Context context;
    /**
     * Captured once, so a later change in permission state is seen only when a new instance is
     * built.
     */
    public final boolean permissionGranted;
    public final AppWidgetSizeHelper sizeHelper;

    public CompactWidgetContent(Context context, boolean z10, AppWidgetSizeHelper appWidgetSizeHelper, int i10) {
        this.context = context;
        this.permissionGranted = z10;
        this.sizeHelper = appWidgetSizeHelper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p02, Object p12) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p02;
        ((Number) p12).intValue();
        // The changed mask for the callee comes from a fixed constant passed through
        // updateChangedFlags, not from the second argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(561);
        ComplicationWidgets.PermissionComplicationContent(this.context, this.permissionGranted, this.sizeHelper, composer, changed);
        // Unit is returned because the lambda emits UI rather than producing a value.
        return kotlin.Unit.INSTANCE;
    }
}
