/*
 * A switch preference that only picks its layout: each constructor calls init after the superclass
 * constructor, so the vertical switch layout replaces the default whenever the context is in
 * vertical layout mode.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker;

import text.highlight.CommonUiUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.app.calendar.commonnotificationtype.R;

public class InAppSwitchPreference extends SwitchPreferenceCompat {

    public InAppSwitchPreference(Context context) {
        super(context);
        init(context);
    }

    public InAppSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InAppSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public InAppSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Outside vertical layout mode, the layout from attributes or the superclass default is kept.
     */
    private void init(Context context) {
        if (CommonUiUtils.isVerticalLayout(context)) {
            setLayoutResource(R.layout.layout_setting_switch_preference_vertical);
        }
    }
}
