/*
 * Wraps a later call to ReminderWidget.renderActionButton so Compose can run it again with the
 * same captured arguments: invoke forwards the params, click action, title, count, enabled and
 * expanded values together with the two stored flag masks.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;


public final class WidgetActionLambda implements re.p_2 {
    public final int $$changed;
    public final int $$changed1;
    public final androidx.glance.appwidget.action.h_2 $clickAction;
    public final int $count;
    public final boolean $enabled;
    public final boolean $expanded;
    public final ReminderWidgetParams $params;
    public final String $title;
    public final ReminderWidget this$0;

    public WidgetActionLambda(ReminderWidget owner, ReminderWidgetParams params, androidx.glance.appwidget.action.h_2 clickAction, String title, int count, boolean enabled, boolean expanded, int changed, int changed1) {
        this.this$0 = owner;
        this.$params = params;
        this.$clickAction = clickAction;
        this.$title = title;
        this.$count = count;
        this.$enabled = enabled;
        this.$expanded = expanded;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming flag argument is only cast, not read; instead bit 1 is set on the stored
        // first mask before updateChangedFlags remaps it, while the second mask is passed through
        // unchanged.
        this.this$0.renderActionButton(this.$params, this.$clickAction, this.$title, this.$count, this.$enabled, this.$expanded, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return kotlin.Unit.INSTANCE;
    }
}
