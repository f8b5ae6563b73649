/*
 * Holds the context, style, item, index and modifier and replays ReminderWidget.footer with them
 * on each invoke, using the Composer supplied at that time. The changed value given to the
 * constructor is not kept.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import android.content.Context;


public final class FooterLambda2 implements re.p_2 {

    public final ReminderWidget host;
    public final Context context;
    public final ReminderWidgetParams style;
    public final ReminderWidgetItem item;
    public final int index;
    public final W0.a_2 modifier;

    public FooterLambda2(ReminderWidget host, Context context, ReminderWidgetParams style, ReminderWidgetItem item, int index, W0.a_2 modifier, int changed) {
        this.host = host;
        this.context = context;
        this.style = style;
        this.item = item;
        this.index = index;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A constant updateChangedFlags(1) is passed whatever invoke's changed argument is, so
        // every replay reports the same flags.
        int value = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        this.host.footer(this.context, this.style, this.item, this.index, this.modifier, (androidx.compose.runtime.Composer) composer, value);
        return kotlin.Unit.INSTANCE;
    }
}
