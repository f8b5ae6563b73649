/*
 * Composable body for the big complication widget that draws either a header or a reminder list,
 * chosen by the compact flag. When compact, it calls renderHeader with the title and subtitle.
 * Otherwise it builds a full-size padded column whose content is a ReminderColumnContent lambda
 * over the item list. Each branch sits in its own replace group with its own key, so the composer
 * can tell the two shapes apart across recompositions.
 */
package com.samsung.android.app.reminder.remote.widget.complication;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceModifier;

import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper;
import com.samsung.glance.appwidget.support.utils.SeslPaddingLevel;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComplicationBlockLambda implements Function2 {
    public final boolean compact;
    public final BigComplicationWidget composer;
    public final Context context;
    public final String title;
    public final String subtitle;
    public final AppWidgetSizeHelper state;
    public final List items;

    public ComplicationBlockLambda(boolean compact, BigComplicationWidget bigComplicationWidget, Context context, String title, String subtitle, AppWidgetSizeHelper appWidgetSizeHelper, List items) {
        this.compact = compact;
        this.composer = bigComplicationWidget;
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.state = appWidgetSizeHelper;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object rawComposer, Object changedFlags) {
        // When the low two bits of the changed flags equal 2 and the composer reports it is
        // skipping, the whole body is skipped and Unit is returned.
        if ((((Number) changedFlags).intValue() & 3) == 2) {
            Composer skipComposer = (Composer) ((Composer) rawComposer);
            if (skipComposer.getSkipping()) {
                skipComposer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        boolean compact = this.compact;
        BigComplicationWidget bigComplicationWidget = this.composer;
        AppWidgetSizeHelper appWidgetSizeHelper = this.state;
        if (compact) {
            Composer headerComposer = (Composer) ((Composer) rawComposer);
            headerComposer.startReplaceGroup(738465423);
            // Only the header is drawn in this branch; the item list is not used.
            bigComplicationWidget.renderHeader(this.context, this.title, this.subtitle, appWidgetSizeHelper, headerComposer, 36864);
            headerComposer.endReplaceGroup();
        } else {
            Composer listComposer = (Composer) ((Composer) rawComposer);
            listComposer.startReplaceGroup(738687972);
            GlanceModifier modifier = androidx.glance.layout.SizeModifiersKt.fillMaxSize(androidx.glance.GlanceModifier.Companion);
            Object paddingLevels = SeslPaddingLevel.levelScales;
            // The column's padding comes from the size helper's level-1 value with 0.0f; the
            // content lambda is remembered under a fixed key, so the same instance can be reused
            // across recompositions.
            com.samsung.glance.appwidget.support.utils.GlanceLayouts.column(com.samsung.glance.appwidget.support.utils.GlanceLayouts.padding(modifier, appWidgetSizeHelper.getPaddingForLevel(1), 0.0f, 2), 1, 0, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-956332179, true, new ReminderColumnContent(this.items, bigComplicationWidget, this.context, appWidgetSizeHelper), listComposer, 54), listComposer, 3072, 0);
            listComposer.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
