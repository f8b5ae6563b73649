package com.samsung.android.app.reminder.remote.widget.home;

import android.content.Context;

import androidx.compose.runtime.p_2;
import androidx.compose.runtime.y_2;

import com.samsung.glance.appwidget.support.utils.AppWidgetSupportUtils;

import java.util.List;

import action.ClickAction;
import functions.ComposableFunction;
import kotlin.Unit;

/**
 * Composable body for the home widget, choosing between a grouped layout and a column layout based
 * on $widgetId.
 */
public final class HomeWidgetContent implements ComposableFunction {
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
        p_2 composer = (p_2) obj;
        // The low two bits of the changed mask equal 2 when nothing changed; if the composer can
        // also skip, the body is skipped via T().
        if ((((Number) obj2).intValue() & 3) != 2 || !((y_2) composer).C()) {
            int supportLevel = AppWidgetSupportUtils.supportLevel;
            // The value 2 takes the grouped path. Every other value wraps the content in a Glance
            // container holding HomeWidgetColumnContent.
            if (this.$widgetId == 2) {
                y_2 composerImpl = (y_2) composer;
                // Each a0 group start is paired with r(false) below. Distinct keys keep the two
                // branches in separate groups, so switching branches does not reuse slots.
                composerImpl.a0(-988329688);
                this.$info.renderGroup(this.$ownerContext, this.$headerActions, this.$ui, this.$items, this.$contentCount, this.$widgetColors, this.$interactionEnabled, composerImpl, 0);
                composerImpl.r(false);
            } else {
                y_2 composerImpl = (y_2) composer;
                composerImpl.a0(-987859976);
                // The trailing arguments 3072 and 6 are the changed and default masks passed to
                // the container call. The content lambda is memoized under the fixed key
                // 1610188490.
                androidx.glance.layout.e_2.a(androidx.glance.layout.u_2.b(androidx.glance.t_2.a), 0, 0, androidx.compose.runtime.internal.g_2.c(1610188490, new HomeWidgetColumnContent(this.$contentCount, this.$widgetId, this.$flags2, this.$widgetColors, this.$ownerContext, this.$info, this.$headerActions, this.$ui, this.$items, this.$interactionEnabled), composerImpl), composerImpl, 3072, 6);
                composerImpl.r(false);
            }
        } else {
            ((y_2) composer).T();
        }
        return Unit.INSTANCE;
    }
}
