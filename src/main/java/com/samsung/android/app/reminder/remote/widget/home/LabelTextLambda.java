/*
 * Composable body that shows $text as Glance Text limited to three lines, sized by the params'
 * fontLevel16. When $isTitle is true the style gets null in the color position. Otherwise that
 * position takes textColor from the WidgetColorScheme provided through LocalColors.
 */
package com.samsung.android.app.reminder.remote.widget.home;


import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import theme.WidgetColorScheme;

public final class LabelTextLambda implements Function2 {
    public final boolean $isTitle;
    public final String $text;
    public final ReminderWidgetParams $ui;

    public LabelTextLambda(String str, boolean z, ReminderWidgetParams reminderWidgetParams) {
        this.$text = str;
        this.$isTitle = z;
        this.$ui = reminderWidgetParams;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            ((Composer) composer).startReplaceGroup(767589955);
            androidx.glance.text.TextStyle textStyle = this.$isTitle ? new androidx.glance.text.TextStyle(null, this.$ui.fontLevel16, new androidx.glance.text.c_2(400), new androidx.glance.text.d_2(), null, new androidx.glance.text.b_2("sec"), 4009) : new androidx.glance.text.TextStyle(((WidgetColorScheme) ((Composer) composer).consume(androidx.glance.CompositionLocalsKt.getLocalColors())).textColor, this.$ui.fontLevel16, new androidx.glance.text.c_2(400), new androidx.glance.text.d_2(), null, new androidx.glance.text.b_2("sec"), 4008);
            ((Composer) composer).endReplaceGroup();
            androidx.glance.text.TextKt.Text(this.$text, null, textStyle, 3, composer, 3072, 2);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
