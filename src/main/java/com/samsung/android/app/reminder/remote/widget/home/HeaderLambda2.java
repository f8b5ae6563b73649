/*
 * Replays ReminderWidget.header with the context, style, data-view config, item, index and
 * modifier captured at construction, using whichever Composer invoke receives. Neither the
 * constructor's changed value nor invoke's changed argument reaches header.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import android.content.Context;


public final class HeaderLambda2 implements re.p_2 {

    public final ReminderWidget host;
    public final Context context;
    public final ReminderWidgetParams style;
    public final ReminderWidgetDataView config;
    public final ReminderWidgetItem item;
    public final int index;
    public final W0.a_2 modifier;

    public HeaderLambda2(ReminderWidget host, Context context, ReminderWidgetParams style, ReminderWidgetDataView config,
                  ReminderWidgetItem item, int index, W0.a_2 modifier, int changed) {
        this.host = host;
        this.context = context;
        this.style = style;
        this.config = config;
        this.item = item;
        this.index = index;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed2 is always updateChangedFlags(1), so header sees the same flags on every replay
        // whatever led to the invocation.
        int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        this.host.header(this.context, this.style, this.config, this.item, this.index, this.modifier, (androidx.compose.runtime.Composer) composer, changed2);
        return kotlin.Unit.INSTANCE;
    }
}
