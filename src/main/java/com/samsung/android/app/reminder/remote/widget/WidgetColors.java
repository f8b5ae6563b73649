/*
 * Resolves a fixed widget palette from resources once, at construction, and the boolean argument
 * picks one of two resource sets. Six roles share one resource: icon, button, accent, divider,
 * chip background and check. The dim variants are the title and body colours passed through
 * applyAlpha. The secondary colour always equals the body colour of the chosen set.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;

import app.alarm.ReminderUtils3;

public final class WidgetColors {
    /**
     * All fields are final and set once, so a theme change needs a new instance.
     */
    public final int titleColor;
    public final int bodyColor;
    public final int hintColor;
    public final int iconColor;
    public final int buttonColor;
    public final int accentColor;
    public final int dividerColor;
    public final int chipBackgroundColor;
    public final int checkColor;
    public final int titleDimColor;
    public final int bodyDimColor;
    public final int surfaceColor;
    public final int outlineColor;
    public final int shadowColor;
    public final int rippleColor;
    public final int secondaryColor;

    /**
     * context.getColor throws Resources.NotFoundException for an absent ID, so construction fails
     * rather than leaving a partial palette.
     */
    public WidgetColors(Context context, boolean z10) {
        if (z10) {
            this.titleColor = context.getColor(2131102613);
            this.bodyColor = context.getColor(2131102603);
            this.hintColor = context.getColor(2131102599);
            this.iconColor = context.getColor(2131102606);
            this.buttonColor = context.getColor(2131102606);
            this.accentColor = context.getColor(2131102606);
            this.dividerColor = context.getColor(2131102606);
            this.chipBackgroundColor = context.getColor(2131102606);
            this.checkColor = context.getColor(2131102606);
            // The dim title uses factor 0.6 in both branches.
            this.titleDimColor = ReminderUtils3.applyAlpha(context.getColor(2131102613), 0.6f);
            // The dim body factor differs by branch: 0.3 here against 0.6 in the other set, so dim
            // body text is fainter in this set.
            this.bodyDimColor = ReminderUtils3.applyAlpha(context.getColor(2131102603), 0.3f);
            this.surfaceColor = context.getColor(2131102626);
            this.outlineColor = context.getColor(2131102623);
            this.shadowColor = context.getColor(2131100455);
            this.rippleColor = context.getColor(2131100457);
        } else {
            this.titleColor = context.getColor(2131102612);
            this.bodyColor = context.getColor(2131102602);
            this.hintColor = context.getColor(2131102598);
            this.iconColor = context.getColor(2131102605);
            this.buttonColor = context.getColor(2131102605);
            this.accentColor = context.getColor(2131102605);
            this.dividerColor = context.getColor(2131102605);
            this.chipBackgroundColor = context.getColor(2131102605);
            this.checkColor = context.getColor(2131102605);
            this.titleDimColor = ReminderUtils3.applyAlpha(context.getColor(2131102612), 0.6f);
            this.bodyDimColor = ReminderUtils3.applyAlpha(context.getColor(2131102602), 0.6f);
            this.surfaceColor = context.getColor(2131102625);
            this.outlineColor = context.getColor(2131102622);
            this.shadowColor = context.getColor(2131100454);
            this.rippleColor = context.getColor(2131100456);
        }
        // Set after the branch, so in either set secondaryColor equals the bodyColor that was just
        // chosen.
        this.secondaryColor = this.bodyColor;
    }
}
