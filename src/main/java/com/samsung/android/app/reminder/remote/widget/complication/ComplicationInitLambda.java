/*
 * Composable body for the small complication widget that resets the shared size cache, builds a
 * new size helper, and renders from cached preview data. The preview entry is read from
 * ComplicationWidgetCache while holding that cache's lock. If the entry is missing, nothing is
 * drawn and Unit is returned.
 */
package com.samsung.android.app.reminder.remote.widget.complication;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.samsung.glance.appwidget.support.utils.AppWidgetSizeCache;
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;
import com.samsung.android.app.reminder.remote.widget.utils.ComplicationPreviewWidgetData;
import com.samsung.android.app.reminder.remote.widget.utils.ComplicationWidgetCache;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public final class ComplicationInitLambda implements Function2 {
    public final Context context;
    public final SmallComplicationWidget renderer;

    public ComplicationInitLambda(Context context, SmallComplicationWidget smallComplicationWidget) {
        this.context = context;
        this.renderer = smallComplicationWidget;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object changedFlags) {
        // When the low two bits of the flags equal 2 and the composer is skipping, the body is
        // skipped, so neither the cache reset nor the render runs.
        if ((((Number) changedFlags).intValue() & 3) == 2) {
            Composer skipComposer = (Composer) ((Composer) rawComposer);
            if (skipComposer.getSkipping()) {
                skipComposer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The reset runs on every composition that is not skipped, so font and padding sizes
        // cached earlier are dropped before the helper is created.
        AppWidgetSizeCache.lastWidgetId = 0;
        AppWidgetSizeCache.fontSizes = MapsKt.emptyMap();
        AppWidgetSizeCache.paddingSizes = MapsKt.emptyMap();
        Context context = this.context;
        AppWidgetSizeHelper appWidgetSizeHelper = new AppWidgetSizeHelper(context, null);
        ComplicationPreviewWidgetData complicationPreviewWidgetData;
        synchronized (ComplicationWidgetCache.INSTANCE) {
            // The map is read under the cache object's lock, and key 10001 is fixed, so only that
            // one entry is ever rendered here.
            complicationPreviewWidgetData = (ComplicationPreviewWidgetData) ComplicationWidgetCache.widgetDataMap.get(10001);
        }
        if (complicationPreviewWidgetData == null) {
            return Unit.INSTANCE;
        }
        // Id 0 and the cached remainSelectReminder value are passed to renderComplication, with a
        // trailing argument of 2.
        this.renderer.renderComplication(context, 0, complicationPreviewWidgetData.remainSelectReminder, appWidgetSizeHelper, (Composer) rawComposer, 36864, 2);
        return Unit.INSTANCE;
    }
}
