/*
 * Repeats a ReminderWidget.itemDetail call with the style, item and two booleans it captured,
 * using the Composer given to invoke. The constructor's changed value is discarded, and invoke's
 * own changed argument is unused.
 */
package com.samsung.android.app.reminder.remote.widget.home;


public final class ComposeBlockC implements re.p_2 {

    public final ReminderWidget host;
    public final ReminderWidgetParams style;
    public final ReminderWidgetItem item;
    public final boolean expanded;
    public final boolean compact;

    public ComposeBlockC(ReminderWidget host, ReminderWidgetParams style, ReminderWidgetItem item, boolean expanded, boolean compact, int changed) {
        this.host = host;
        this.style = style;
        this.item = item;
        this.expanded = expanded;
        this.compact = compact;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int bitValue = 1;
        // Bit 0 is the only flag input that is fixed here, and expanded and compact reach
        // itemDetail exactly as stored.
        int value = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(bitValue);
        this.host.itemDetail(
                this.style,
                this.item,
                this.expanded,
                this.compact,
                (androidx.compose.runtime.Composer) composer,
                value
        );
        return kotlin.Unit.INSTANCE;
    }
}
