/*
 * Replays ReminderWidget.icon for a stored style and index with the Composer passed to invoke,
 * always using updateChangedFlags(1) as its flags and ignoring both changed arguments it receives.
 */
package com.samsung.android.app.reminder.remote.widget.home;


public final class IconLambda3 implements re.p_2 {

    public final ReminderWidget host;
    public final ReminderWidgetParams style;
    public final int index;

    public IconLambda3(ReminderWidget host, ReminderWidgetParams style, int index, int changed) {
        this.host = host;
        this.style = style;
        this.index = index;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int value = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        this.host.icon(this.style, this.index, (androidx.compose.runtime.Composer) composer, value);
        return kotlin.Unit.INSTANCE;
    }
}
