/*
 * Draws one Glance Text for a reminder item's subtitle. highlighted chooses the text, and compact
 * together with the item's booleanValue chooses the colour from the theme's LocalColors. The
 * standard skip test ends the call early when nothing changed and the Composer allows skipping.
 */
package com.samsung.android.app.reminder.remote.widget.home;

public final class LabelTextLambda2 implements re.p_2 {

    public final boolean highlighted;
    public final ReminderWidgetItem item;
    public final boolean compact;
    public final ReminderWidgetParams style;

    public LabelTextLambda2(boolean highlighted, ReminderWidgetItem item, boolean compact, ReminderWidgetParams style) {
        this.highlighted = highlighted;
        this.item = item;
        this.compact = compact;
        this.style = style;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        androidx.glance.text.b_2 groupName;
        if ((((Number) changed).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).getSkipping()) {
            ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).skipToGroupEnd();
        } else {
            boolean highlighted = this.highlighted;
            f1.a_2 color;
            String text = highlighted ? this.item.subTitleExtraLarge : this.item.subTitleLarge;
            boolean compact = this.compact;
            // When compact is true, charAt is never evaluated; otherwise booleanValue must have at
            // least two characters. Example: with compact false, booleanValue "10" has '0' as its
            // second character, so this branch takes field r, while "11" goes to the else branch
            // and takes field x.
            if (compact || this.item.booleanValue.charAt(1) != '1') {
                ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).startReplaceGroup(-2105395302);
                color = ((c1.a_2) ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).consume(androidx.glance.CompositionLocalsKt.getLocalColors())).r;
                ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).endReplaceGroup();
            } else {
                ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).startReplaceGroup(-2105491402);
                color = ((c1.a_2) ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).consume(androidx.glance.CompositionLocalsKt.getLocalColors())).x;
                ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).endReplaceGroup();
            }

            groupName = new androidx.glance.text.b_2("sec");
            // Font size always comes from style.fontLevel17, whatever highlighted or compact are.
            float sub5 = this.style.fontLevel17;
            // compact yields 2 and non-compact 0, wrapped in e_2 inside the style, while the Text
            // call itself is given 1 as its maxLines argument.
            int maxLines = compact ? 2 : 0;
            androidx.glance.text.TextStyle textStyle = new androidx.glance.text.TextStyle(color, sub5, new androidx.glance.text.c_2(400), null, new androidx.glance.text.e_2(maxLines), groupName, 3992);
            androidx.glance.text.TextKt.Text(text, null, textStyle, 1, (androidx.compose.runtime.Composer) composer, 3072, 2);
        }

        return kotlin.Unit.INSTANCE;
    }
}
