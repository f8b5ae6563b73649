/*
 * Captures a full ReminderWidget.dataViewList call (config, items, three integers, modifier and
 * both flag words) and replays it with the Composer passed to invoke. Unlike the single-flag
 * replays, it keeps the caller's first flag word instead of discarding it.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import android.content.Context;


import java.util.List;

public final class ListLambdaWithState implements re.p_2 {

    public final ReminderWidget host;
    public final Context context;
    public final ReminderWidgetParams style;
    public final ReminderWidgetDataView config;
    public final List items;
    public final int first;
    public final int second;
    public final int third;
    public final W0.a_2 modifier;
    public final int changed;
    public final int changed1;

    public ListLambdaWithState(ReminderWidget host, Context context, ReminderWidgetParams style, ReminderWidgetDataView config, List items,
                        int first, int second, int third, W0.a_2 modifier, int changed, int changed1) {
        this.host = host;
        this.context = context;
        this.style = style;
        this.config = config;
        this.items = items;
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed | 1 keeps the stored bits and sets bit 0. For instance, 1769472, the value
        // ButtonRowLambda passes, becomes 1769473 before updateChangedFlags. changed1 goes through
        // as stored, and first, second and third fill dataViewList's three integer slots in stored
        // order.
        int value = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.host.dataViewList(this.context, this.style, this.config, this.items, this.first, this.second, this.third,
                this.modifier, (androidx.compose.runtime.Composer) composer, value, this.changed1);
        return kotlin.Unit.INSTANCE;
    }
}
