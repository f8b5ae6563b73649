/*
 * Runs ReminderWidget.renderMessage with a captured context, params, title and enabled flag each
 * time Compose invokes it, so the message can be drawn again later with the same values.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;
import android.content.Context;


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
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are built from the constant 1 on every call, and the incoming Integer is only
        // cast, not read.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        this.owner.renderMessage(this.context, this.params, this.title, this.enabled, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
