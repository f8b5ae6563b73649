/*
 * Stores the arguments for ReminderWidget.renderLazyList and replays that call when invoked with a
 * Composer. The captured Context, params, data view, item list, two limits, user id and enabled
 * flag go through unchanged, so every replay uses the values fixed at construction.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import android.content.Context;


import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class FooterLambda implements Function2 {
    public final Context $context;
    public final int $currentUserId;
    public final boolean $enabled;
    public final ReminderWidgetDataView $footerActionsOrNull;
    public final List $items;
    public final int $maxActions;
    public final int $maxItems;
    public final ReminderWidget $this_RightPinnedActionPanel;
    public final ReminderWidgetParams $ui;

    public FooterLambda(ReminderWidget reminderWidget, Context context, ReminderWidgetParams reminderWidgetParams, ReminderWidgetDataView reminderWidgetDataView, List list, int i, int i2, int i3, boolean z, int i4) {
        this.$this_RightPinnedActionPanel = reminderWidget;
        this.$context = context;
        this.$ui = reminderWidgetParams;
        this.$footerActionsOrNull = reminderWidgetDataView;
        this.$items = list;
        this.$maxItems = i;
        this.$maxActions = i2;
        this.$currentUserId = i3;
        this.$enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The mask that arrives is discarded after its Number cast. updateChangedFlags(1) marks
        // the call as forced, so renderLazyList cannot skip just because its arguments compare
        // equal to the previous ones.
        this.$this_RightPinnedActionPanel.renderLazyList(this.$context, this.$ui, this.$footerActionsOrNull, this.$items, this.$maxItems, this.$maxActions, this.$currentUserId, this.$enabled, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
