/*
 * Compose content lambda that draws one of two complication layouts, chosen by the flag captured
 * at construction. When Compose reports that nothing changed, it skips its group instead.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;

import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;

import kotlin.jvm.functions.Function2;
public final class ThemedWidgetContent implements Function2 {
    /**
     * True selects ComplicationContent; false selects ComplicationContentAlt.
     */
    public final boolean primaryLayout;
    public final Context context;
    public final AppWidgetSizeHelper sizeHelper;

    public ThemedWidgetContent(boolean z10, Context context, AppWidgetSizeHelper appWidgetSizeHelper) {
        this.primaryLayout = z10;
        this.context = context;
        this.sizeHelper = appWidgetSizeHelper;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p02, Object p12) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p02;
        androidx.compose.runtime.Composer composerImpl;
        // Bits 0-1 of the changed mask hold this lambda's own change state. A value of 2, with
        // getSkipping() true, means no input changed, so skipToGroupEnd keeps the previous output.
        // Example: mask 6 gives 6 & 3 = 2, so the group may be skipped; mask 1 gives 1, so it
        // recomposes.
        if ((((Number) p12).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else if (this.primaryLayout) {
            androidx.compose.runtime.Composer group = (androidx.compose.runtime.Composer) composer;
            // Each branch opens its own replace group with a distinct key, so switching layouts
            // replaces the content rather than updating it in place.
            group.startReplaceGroup(-63409773);
            ComplicationWidgets.ComplicationContent(this.context, this.sizeHelper, group, 64);
            group.endReplaceGroup();
        } else {
            androidx.compose.runtime.Composer group = (androidx.compose.runtime.Composer) composer;
            group.startReplaceGroup(-63318447);
            ComplicationWidgets.ComplicationContentAlt(this.context, this.sizeHelper, group, 64);
            group.endReplaceGroup();
        }
        return kotlin.Unit.INSTANCE;
    }
}
