/*
 * Top-level content body that picks one of two layouts by the value held in $widgetId. With 2 it
 * hands the captured context, data view, params and items straight to ReminderWidget.renderGroup,
 * putting $contentCount and $widgetColors where ContentListLambda passes $rightPinned and
 * $interaction. With any other value it builds a fill-max-size container through
 * androidx.glance.layout.e_2.a, whose content is a HomeWidgetColumnContent carrying all ten
 * captured values.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import android.content.Context;


import com.samsung.glance.appwidget.support.utils.AppWidgetSupportUtils;

import java.util.List;

import action.ClickAction;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class HomeWidgetContent implements Function2 {
    public final int $contentCount;
    public final int $flags2;
    public final ReminderWidgetDataView $headerActions;
    public final ReminderWidget $info;
    public final boolean $interactionEnabled;
    public final List $items;
    public final Context $ownerContext;
    public final ReminderWidgetParams $ui;
    public final ClickAction $widgetColors;
    public final int $widgetId;

    public HomeWidgetContent(int i, int i2, int i3, ClickAction widgetColors, Context ownerContext, ReminderWidget info, ReminderWidgetDataView headerActions, ReminderWidgetParams ui, List list, boolean z) {
        this.$widgetId = i;
        this.$info = info;
        this.$ownerContext = ownerContext;
        this.$headerActions = headerActions;
        this.$ui = ui;
        this.$items = list;
        this.$contentCount = i2;
        this.$widgetColors = widgetColors;
        this.$interactionEnabled = z;
        this.$flags2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the change mask are 2 and the composer allows skipping, the
        // whole body is skipped, both branches included.
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            int supportLevel = AppWidgetSupportUtils.supportLevel;
            if (this.$widgetId == 2) {
                Composer composerImpl = (Composer) composer;
                // The two branches use distinct replace-group keys, so when $widgetId changes
                // Compose discards the other branch's slots instead of matching one layout's state
                // against the other's.
                composerImpl.startReplaceGroup(-988329688);
                this.$info.renderGroup(this.$ownerContext, this.$headerActions, this.$ui, this.$items, this.$contentCount, this.$widgetColors, this.$interactionEnabled, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                Composer composerImpl = (Composer) composer;
                composerImpl.startReplaceGroup(-987859976);
                // rememberComposableLambda keeps one lambda under its key across recompositions
                // and refreshes its captured block, so the column content is not a fresh lambda
                // object on each pass.
                androidx.glance.layout.e_2.a(androidx.glance.layout.SizeModifiersKt.fillMaxSize(androidx.glance.GlanceModifier.Companion), 0, 0, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1610188490, true, new HomeWidgetColumnContent(this.$contentCount, this.$widgetId, this.$flags2, this.$widgetColors, this.$ownerContext, this.$info, this.$headerActions, this.$ui, this.$items, this.$interactionEnabled), composerImpl, 54), composerImpl, 3072, 6);
                composerImpl.endReplaceGroup();
            }
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
