/*
 * Compose content lambda that lays out a full-width row. The row's children are drawn by a
 * WidgetRowContent built from the captured context and size helper. When nothing changed, the
 * lambda skips instead.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;

import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;

import kotlin.jvm.functions.Function2;
public final class WidgetRootContent implements Function2 {
    public final AppWidgetSizeHelper sizeHelper;
    public final Context context;

    public WidgetRootContent(Context context, AppWidgetSizeHelper appWidgetSizeHelper) {
        this.sizeHelper = appWidgetSizeHelper;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p02, Object p12) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p02;
        androidx.compose.runtime.Composer composerImpl;
        // Changed bits 0-1 equal to 2, together with getSkipping() true, mean no input changed, so
        // the previous output is kept.
        if ((((Number) p12).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // fillMaxWidth makes the row span the widget's full width, while its height is left to
            // the content.
            androidx.glance.GlanceModifier modifier = androidx.glance.layout.SizeModifiersKt.fillMaxWidth(androidx.glance.GlanceModifier.Companion);
            AppWidgetSizeHelper appWidgetSizeHelper = this.sizeHelper;
            // The child lambda is remembered under a fixed key, so the same composable lambda
            // instance is reused across recompositions and only its captured block is updated.
            com.samsung.glance.appwidget.support.utils.GlanceLayouts.row(modifier, 0, 1,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1712552205, true, new WidgetRowContent(this.context, appWidgetSizeHelper), composer, 54),
                    composer, 3072, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
