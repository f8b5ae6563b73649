/*
 * Composable body that, unless skippable, calls ReminderWidget.renderDetailText with the captured
 * context, params, item list and item limit. ListLambda calls the same method but forwards its own
 * interaction flag. This one always passes true for that argument, together with fixed mask
 * values.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import android.content.Context;


import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ExpandedListLambda implements Function2 {
    public final Context $context;
    public final List $items;
    public final int $maxItems;
    public final ReminderWidgetParams $ui;
    public final ReminderWidget $this_MessageContentListExpanded;

    public ExpandedListLambda(ReminderWidget reminderWidget, Context context, ReminderWidgetParams reminderWidgetParams, List list, int i) {
        this.$this_MessageContentListExpanded = reminderWidget;
        this.$context = context;
        this.$ui = reminderWidgetParams;
        this.$items = list;
        this.$maxItems = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skips only when the low two bits of the change mask are 2 and the composer says it may
        // skip; otherwise renderDetailText runs.
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            this.$this_MessageContentListExpanded.renderDetailText(this.$context, this.$ui, this.$items, this.$maxItems, true, composer, 24576, 0);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
