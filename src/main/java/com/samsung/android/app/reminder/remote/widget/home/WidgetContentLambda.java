package com.samsung.android.app.reminder.remote.widget.home;

import android.content.Context;

import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.p_2;

/**
 * Composable content block that forwards its captured arguments to the owner's renderMessage when
 * the composer invokes it.
 */
public final class WidgetContentLambda implements re.p_2 {
    public final ReminderWidget owner;
    public final Context context;
    public final ReminderWidgetParams params;
    public final String title;
    public final boolean enabled;

    public WidgetContentLambda(ReminderWidget owner, Context context, ReminderWidgetParams params, String title, boolean enabled, int i) {
        this.owner = owner;
        this.context = context;
        this.params = params;
        this.title = title;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).getClass();
        // Forces the lowest changed bit on, so the callee recomposes without reusing any skipped
        // state from the caller.
        int changed = a1_2.a(1);
        this.owner.renderMessage(this.context, this.params, this.title, this.enabled, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
