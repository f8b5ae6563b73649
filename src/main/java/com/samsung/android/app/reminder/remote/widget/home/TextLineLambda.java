/*
 * Composable body that, unless skippable, draws $title through ReminderWidget.renderText at the
 * params' fontLevel13 size.
 */
package com.samsung.android.app.reminder.remote.widget.home;


import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class TextLineLambda implements Function2 {
    public final ReminderWidget $this_TitleRow;
    public final String $title;
    public final ReminderWidgetParams $ui;

    public TextLineLambda(ReminderWidget reminderWidget, ReminderWidgetParams reminderWidgetParams, String str) {
        this.$this_TitleRow = reminderWidget;
        this.$title = str;
        this.$ui = reminderWidgetParams;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            // Only the title and the font size vary between instances. Every other argument, the
            // two trailing masks included, is a constant, so two instances with the same title and
            // params make identical calls.
            this.$this_TitleRow.renderText(this.$title, null, 600, null, this.$ui.fontLevel13, 0, 1, false, composer, 1572864, 170);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
