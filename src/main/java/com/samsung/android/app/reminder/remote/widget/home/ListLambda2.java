/*
 * Stores every argument of a ReminderWidget.itemList call, including both flag words, and repeats
 * the call on invoke with the Composer given at that time.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import android.content.Context;


import java.util.List;

public final class ListLambda2 implements re.p_2 {

    public final ReminderWidget host;
    public final Context context;
    public final ReminderWidgetParams style;
    public final List items;
    public final int width;
    public final int height;
    public final boolean enabled;
    public final W0.a_2 modifier;
    public final int changed;
    public final int changed1;

    public ListLambda2(ReminderWidget host, Context context, ReminderWidgetParams style, List items, int width, int height, boolean enabled,
                W0.a_2 modifier, int changed, int changed1) {
        this.host = host;
        this.context = context;
        this.style = style;
        this.items = items;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // OR-ing with 1 sets bit 0 and keeps the caller's other bits before updateChangedFlags
        // runs, and changed1 is passed on untouched. Example: with changed 224256, the value
        // ButtonRowLambda gives itemList, the input here becomes 224257. invoke's own changed
        // argument is ignored.
        int value = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.host.itemList(this.context, this.style, this.items, this.width, this.height, this.enabled, this.modifier,
                (androidx.compose.runtime.Composer) composer, value, this.changed1);
        return kotlin.Unit.INSTANCE;
    }
}
