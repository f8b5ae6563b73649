/*
 * Captures the arguments of one ReminderWidget.dataViewItem call so the call can be made again
 * with whatever Composer invoke receives. The constructor accepts a changed argument but does not
 * store it, and invoke ignores its own changed argument too, so every call passes the same flags.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import android.content.Context;


public final class ComposeBlockA implements re.p_2 {

    public final ReminderWidget host;
    public final ReminderWidgetParams style;
    public final Context context;
    public final ReminderWidgetDataView config;
    public final ReminderWidgetItem item;
    public final int index;
    public final boolean selected;
    public final W0.a_2 modifier;

    public ComposeBlockA(ReminderWidget host, Context context, ReminderWidgetParams style, ReminderWidgetDataView config, ReminderWidgetItem item, int index, boolean selected, W0.a_2 modifier, int changed) {
        this.host = host;
        this.context = context;
        this.style = style;
        this.config = config;
        this.item = item;
        this.index = index;
        this.selected = selected;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int bitValue = 1;
        // updateChangedFlags(1) yields the flags with bit 0 set, and none of the caller's original
        // change bits reach dataViewItem.
        int value = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(bitValue);
        this.host.dataViewItem(
                this.context,
                this.style,
                this.config,
                this.item,
                this.index,
                this.selected,
                this.modifier,
                (androidx.compose.runtime.Composer) composer,
                value
        );
        return kotlin.Unit.INSTANCE;
    }
}
