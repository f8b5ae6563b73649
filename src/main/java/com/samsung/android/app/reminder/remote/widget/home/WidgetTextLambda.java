/*
 * Draws the captured text through ReminderWidget.renderText at the params' fontLevel12 size,
 * honouring the captured enabled flag, or skips when Compose allows.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.Composer;


public final class WidgetTextLambda implements re.p_2 {
    public final boolean $enabled;
    public final ReminderWidgetParams $params;
    public final String $text;
    public final ReminderWidget this$0;

    public WidgetTextLambda(ReminderWidget owner, ReminderWidgetParams params, String text, boolean enabled) {
        this.this$0 = owner;
        this.$params = params;
        this.$text = text;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            ReminderWidget reminderWidget = this.this$0;
            // Only the text, the size and the enabled flag vary between instances; 600 and the
            // other literals are fixed, and the two null arguments are passed as null on every
            // call.
            reminderWidget.renderText(this.$text, null, 600, null, this.$params.fontLevel12, 0, 1, this.$enabled, composer, 1572864, 42);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
