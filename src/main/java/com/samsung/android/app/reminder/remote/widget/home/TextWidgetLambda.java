/*
 * Holds all inputs of a ReminderWidget.widgetText call (text, modifier, line limit, text style,
 * size, colour, padding and bold flag, plus two flag words) and replays the call with the Composer
 * that invoke receives.
 */
package com.samsung.android.app.reminder.remote.widget.home;


public final class TextWidgetLambda implements re.p_2 {

    public final ReminderWidget host;
    public final String text;
    public final androidx.glance.GlanceModifier glanceModifier;
    public final int maxLines;
    public final androidx.glance.text.d_2 textStyle;
    public final float size;
    public final int color;
    public final int padding;
    public final boolean bold;
    public final int flags;
    public final int changed;

    public TextWidgetLambda(ReminderWidget host, String text, androidx.glance.GlanceModifier glanceModifier, int maxLines, androidx.glance.text.d_2 textStyle,
                     float size, int color, int padding, boolean bold, int flags, int changed) {
        this.host = host;
        this.text = text;
        this.glanceModifier = glanceModifier;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.size = size;
        this.color = color;
        this.padding = padding;
        this.bold = bold;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The field named flags, not changed, is OR-ed with 1 and run through updateChangedFlags,
        // while changed is handed to widgetText unaltered as its final argument. The constructor
        // takes flags before changed, so swapping the two arguments would mix up the flag words.
        int value = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        this.host.widgetText(this.text, this.glanceModifier, this.maxLines, this.textStyle, this.size, this.color, this.padding, this.bold, (androidx.compose.runtime.Composer) composer, value, this.changed);
        return kotlin.Unit.INSTANCE;
    }
}
