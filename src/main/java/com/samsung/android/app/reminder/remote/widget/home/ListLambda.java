/*
 * Replays ReminderWidget.renderDetailText with the captured context, params, items, item limit and
 * interaction flag. ExpandedListLambda reaches the same method but hard-codes the interaction flag
 * to true; here the flag comes from $interactionEnabled.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import android.content.Context;


import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ListLambda implements Function2 {
    public final Context $context;
    public final int $currentUserId;
    public final boolean $interactionEnabled;
    public final List $items;
    public final int $maxItems;
    public final int $maxLines;
    public final ReminderWidgetParams $ui;
    public final ReminderWidget $this_MessageContentList;

    public ListLambda(ReminderWidget reminderWidget, Context context, ReminderWidgetParams reminderWidgetParams, List list, int i, boolean z, int i2, int i3) {
        this.$this_MessageContentList = reminderWidget;
        this.$context = context;
        this.$ui = reminderWidgetParams;
        this.$items = list;
        this.$maxItems = i;
        this.$interactionEnabled = z;
        this.$maxLines = i2;
        this.$currentUserId = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The $maxLines field is ORed with 1 and run through updateChangedFlags as the change
        // mask, and $currentUserId fills the last int parameter. The incoming mask is only cast
        // and dropped.
        this.$this_MessageContentList.renderDetailText(this.$context, this.$ui, this.$items, this.$maxItems, this.$interactionEnabled, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$maxLines | 1), this.$currentUserId);
        return Unit.INSTANCE;
    }
}
