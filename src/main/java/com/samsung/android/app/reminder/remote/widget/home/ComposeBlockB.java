/*
 * Stores the arguments of a ReminderWidget.itemLabel call and repeats that call with them whenever
 * invoke runs, using the Composer passed in. The Object changed parameter of invoke is never read.
 */
package com.samsung.android.app.reminder.remote.widget.home;


public final class ComposeBlockB implements re.p_2 {

    public final ReminderWidget host;
    public final ReminderWidgetParams style;
    public final ReminderWidgetItem item;
    public final boolean enabled;

    public ComposeBlockB(ReminderWidget host, ReminderWidgetParams style, ReminderWidgetItem item, boolean enabled, int changed) {
        this.host = host;
        this.style = style;
        this.item = item;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int bitValue = 1;
        // Bit 0 forced on via androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1); the constructor's changed value is dropped and never
        // stored.
        int value = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(bitValue);
        // style, item and enabled go through in their stored order, and only the Composer and the
        // flags come from outside.
        this.host.itemLabel(
                this.style,
                this.item,
                this.enabled,
                (androidx.compose.runtime.Composer) composer,
                value
        );
        return kotlin.Unit.INSTANCE;
    }
}
