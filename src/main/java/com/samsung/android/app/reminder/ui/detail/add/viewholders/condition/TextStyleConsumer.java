/*
 * Styles a condition TextView from three flags given at construction plus the holder's current
 * condition type, then fixes its text size at 17sp.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.util.TypedValue;
import android.widget.TextView;

import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract;

import java.util.function.Consumer;

public final class TextStyleConsumer implements Consumer {
    public final BaseConditionViewHolder2 holder;
    public final boolean selected;
    public final boolean expanded;
    public final boolean disabled;

    public TextStyleConsumer(BaseConditionViewHolder2 baseConditionViewHolder, boolean selected, boolean expanded, boolean disabled) {
        this.holder = baseConditionViewHolder;
        this.selected = selected;
        this.expanded = expanded;
        this.disabled = disabled;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        TextView textView = (TextView) obj;
        boolean selected = this.selected;
        boolean expanded = this.expanded;
        boolean disabled = this.disabled;
        // The first style is the fallback. Selected and expanded uses the second style unless
        // disabled; otherwise the third style applies when not disabled and either expanded or the
        // type is not NO_ALERT. For example, not selected, collapsed and type NO_ALERT keeps the
        // fallback.
        int style = 2132017156;
        if (selected && expanded) {
            if (!disabled) {
                style = 2132017712;
            }
        } else if ((expanded || holder.conditionType != AddContract.ConditionType.NO_ALERT) && !disabled) {
            style = 2132017155;
        }
        textView.setTextAppearance(style);
        // Set after the appearance, since an appearance can carry its own text size and would
        // otherwise replace this one.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
    }
}
