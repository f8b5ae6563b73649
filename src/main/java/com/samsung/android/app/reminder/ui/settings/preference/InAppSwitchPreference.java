/*
 * Switch preference whose only addition is choosing a row layout: each constructor checks
 * CommonUiUtils.useCustomLayout and, when it returns true, replaces the layout; otherwise the
 * parent's layout stays.
 */
package com.samsung.android.app.reminder.ui.settings.preference;

import text.highlight.CommonUiUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreferenceCompat;

public class InAppSwitchPreference extends SwitchPreferenceCompat {
    public InAppSwitchPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // All four constructors repeat the same check after super, so the layout swap happens
        // however the preference is created, from code or from inflated XML.
        super(context, attrs, defStyle, defStyleRes);
        if (CommonUiUtils.useCustomLayout(context)) {
            this.setLayoutResource(2131560197);
        }
    }

    public InAppSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (CommonUiUtils.useCustomLayout(context)) {
            this.setLayoutResource(2131560197);
        }
    }

    public InAppSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (CommonUiUtils.useCustomLayout(context)) {
            this.setLayoutResource(2131560197);
        }
    }

    public InAppSwitchPreference(Context context) {
        super(context);
        if (CommonUiUtils.useCustomLayout(context)) {
            this.setLayoutResource(2131560197);
        }
    }
}
