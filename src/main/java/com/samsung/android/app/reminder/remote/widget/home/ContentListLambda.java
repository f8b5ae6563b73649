/*
 * Holds the arguments of one ReminderWidget.renderGroup call and replays that call on whatever
 * Composer it is invoked with. HomeWidgetContent makes the same renderGroup call directly in one
 * of its two branches.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import android.content.Context;


import java.util.List;

import action.ClickAction;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentListLambda implements Function2 {
    public final Context $context;
    public final ReminderWidgetDataView $dataView;
    public final boolean $interactionEnabled;
    public final ClickAction $interaction;
    public final List $items;
    public final int $rightPinned;
    public final ReminderWidget $this_DetailGroups;
    public final ReminderWidgetParams $ui;

    public ContentListLambda(ReminderWidget reminderWidget, Context context, ReminderWidgetDataView reminderWidgetDataView, ReminderWidgetParams reminderWidgetParams, List list, int i, ClickAction interaction, boolean z, int i2) {
        this.$this_DetailGroups = reminderWidget;
        this.$context = context;
        this.$dataView = reminderWidgetDataView;
        this.$ui = reminderWidgetParams;
        this.$items = list;
        this.$rightPinned = i;
        this.$interaction = interaction;
        this.$interactionEnabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The incoming mask is unboxed only after a cast to Number, so a non-Number throws
        // ClassCastException, and its value is then dropped. updateChangedFlags(1) sets the force
        // bit, so renderGroup runs in full instead of skipping because its arguments compare
        // equal.
        this.$this_DetailGroups.renderGroup(this.$context, this.$dataView, this.$ui, this.$items, this.$rightPinned, this.$interaction, this.$interactionEnabled, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
