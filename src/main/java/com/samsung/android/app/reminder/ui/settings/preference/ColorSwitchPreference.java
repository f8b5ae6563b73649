/*
 * A switch preference whose row background and title color follow its checked state, and which
 * uses a custom layout when CommonUiUtils.useCustomLayout says so. setChecked records the state in
 * checkedState, and onBindViewHolder reads it to style the row.
 */
package com.samsung.android.app.reminder.ui.settings.preference;

import text.highlight.CommonUiUtils;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.PreferenceViewHolder;

public class ColorSwitchPreference extends SwitchPreferenceCompat {
    /**
     * Mirrors the last value passed to setChecked; it starts false, so the unchecked background
     * and title color are used until setChecked runs.
     */
    public Boolean checkedState = false;
    public TextView titleView;
    public View rootView;

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        int i = 0;
        // The title view is found by the platform's "title" id, so the row layout must use that
        // id.
        this.titleView = (TextView) holder.findViewById(Resources.getSystem().getIdentifier("title", "id", "android"));
        this.rootView = holder.itemView;
        boolean booleanValue = this.checkedState.booleanValue();
        View view = this.rootView;
        int i2 = booleanValue ? 2131231532 : 2131231531;
        view.setBackgroundResource(i2);
        TextView textView = this.titleView;
        Context context = getContext();
        if (booleanValue) {
            i = 2131101490;
        } else {
            i = 2131101488;
        }
        textView.setTextColor(context.getColor(i));
        // The row is styled before super runs, which then binds the title text and the switch.
        super.onBindViewHolder(holder);
    }

    @Override
    public final void setChecked(boolean checked) {
        this.checkedState = Boolean.valueOf(checked);
        super.setChecked(checked);
    }

    public ColorSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (CommonUiUtils.useCustomLayout(context)) {
            setLayoutResource(2131560197);
        }
    }
}
