package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.runtime.p_2;
import androidx.compose.runtime.y_2;

import functions.ComposableFunction;
import kotlin.Unit;
import theme.WidgetColorScheme;

/**
 * Label text whose style depends on $isTitle, using the "sec" font family at weight 400 and size
 * fontLevel16.
 */
public final class LabelTextLambda implements ComposableFunction {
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
        p_2 composer = (p_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((y_2) composer).C()) {
            ((y_2) composer).a0(767589955);
            // A title leaves the color unset (mask 4009). Other text takes textColor from the
            // current scheme (mask 4008), which differs only in bit 0.
            androidx.glance.text.i_2 textStyle = this.$isTitle ? new androidx.glance.text.i_2(null, this.$ui.fontLevel16, new androidx.glance.text.c_2(400), new androidx.glance.text.d_2(), null, new androidx.glance.text.b_2("sec"), 4009) : new androidx.glance.text.i_2(((WidgetColorScheme) ((y_2) composer).j(androidx.glance.k_2.e)).textColor, this.$ui.fontLevel16, new androidx.glance.text.c_2(400), new androidx.glance.text.d_2(), null, new androidx.glance.text.b_2("sec"), 4008);
            ((y_2) composer).r(false);
            // Limits the text to 3 lines.
            androidx.glance.text.h_2.a(this.$text, null, textStyle, 3, composer, 3072, 2);
        } else {
            ((y_2) composer).T();
        }
        return Unit.INSTANCE;
    }
}
