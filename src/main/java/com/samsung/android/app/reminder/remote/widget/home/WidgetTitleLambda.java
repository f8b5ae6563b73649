/*
 * Draws a reminder item's title through ReminderWidget.renderText at the params' fontLevel14 size,
 * or skips when Compose allows.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;


public final class WidgetTitleLambda implements re.p_2 {
    public final boolean $expanded;
    public final ReminderWidgetItem $item;
    public final ReminderWidgetParams $params;
    public final ReminderWidget this$0;

    public WidgetTitleLambda(ReminderWidget owner, ReminderWidgetItem item, ReminderWidgetParams params, boolean expanded) {
        this.this$0 = owner;
        this.$item = item;
        this.$params = params;
        this.$expanded = expanded;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            // The expanded flag picks the sixth argument: 0 when collapsed and 2 when expanded, so
            // an item created with expanded true passes 2; the enabled argument is always false
            // here.
            this.this$0.renderText(this.$item.title, null, 500, null, this.$params.fontLevel14, !this.$expanded ? 0 : 2, 1, false, composer, 1572864, 138);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
