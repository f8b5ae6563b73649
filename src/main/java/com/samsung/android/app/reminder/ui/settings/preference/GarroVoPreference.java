/*
 * Switch preference screen that, once bound, shows or hides its widget frame from mIsShowSwitch,
 * widens the item at a fixed id to a dimension resource and labels the switch with the title. It
 * calls super first, so its changes are layered over the parent's binding. Its one constructor
 * picks a custom or default layout through CommonUiUtils.useCustomLayout.
 */
package com.samsung.android.app.reminder.ui.settings.preference;

import text.highlight.CommonUiUtils;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.TooltipCompat;
import androidx.preference.SeslSwitchPreferenceScreen;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.app.reminder.base.utils.BooleanLogUtils;

public class GarroVoPreference extends SeslSwitchPreferenceScreen {
    /**
     * No setter exists, so a change to this public field shows only after updateSwitchState runs,
     * either directly or at the next bind.
     */
    public boolean mIsShowSwitch = true;
    public LinearLayout mWidgetFrame;

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        this.mWidgetFrame = (LinearLayout) holder.findViewById(Resources.getSystem().getIdentifier("widget_frame", "id", "android"));
        View dividerSwitch = holder.findViewById(2131364233);
        if (dividerSwitch != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dividerSwitch.getLayoutParams();
            layoutParams.width = getContext().getResources().getDimensionPixelOffset(2131168491);
            dividerSwitch.setLayoutParams(layoutParams);
        }
        updateSwitchState();
        View switchWidget = holder.findViewById(android.R.id.switch_widget);
        if (switchWidget != null) {
            switchWidget.setContentDescription(this.getTitle());
            // With the tooltip cleared, a long press on the switch shows no popup.
            TooltipCompat.setTooltipText(switchWidget, null);
        }
    }

    public final void updateSwitchState() {
        if (this.mWidgetFrame != null) {
            BooleanLogUtils.appendBooleanLog("GarroVoPreference", new StringBuilder("mIsShowSwitch "), this.mIsShowSwitch);
            this.mWidgetFrame.setVisibility(this.mIsShowSwitch ? View.VISIBLE : View.GONE);
        }
    }

    public GarroVoPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (CommonUiUtils.useCustomLayout(context)) {
            this.setLayoutResource(2131560197);
        } else {
            this.setLayoutResource(2131560196);
        }
    }


}
