/*
 * Switch preference screen whose switch area can be hidden and whose row is styled and labelled
 * for accessibility when bound. mIsShowSwitch decides whether the widget frame is visible;
 * setShowSwitch stores it and applies it at once if a row is bound, otherwise at the next bind.
 * init picks one of two layouts by CommonUiUtils.useCustomLayout, and every constructor calls it.
 */
package com.samsung.android.app.reminder.ui.settings.preference;

import text.highlight.CommonUiUtils;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.preference.SeslSwitchPreferenceScreen;
import androidx.preference.PreferenceViewHolder;

import com.samsung.android.app.reminder.base.utils.BooleanLogUtils;

public class DividerSwitchPreference extends SeslSwitchPreferenceScreen {
    public boolean mIsShowSwitch = true;
    public LinearLayout mWidgetFrame;

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        // Captured before updateSwitchState runs so the show or hide applies to this row.
        this.mWidgetFrame = (LinearLayout) holder.findViewById(Resources.getSystem().getIdentifier("widget_frame",
                "id", "android"));
        updateSwitchState();
        String isChecked = this.getContext().getString(this.isChecked() ? 2131951655 : 2131951654);
        TextView title = (TextView) holder.findViewById(Resources.getSystem().getIdentifier("title", "id", "android"));
        // For a checked row titled Sync the description is "Sync, " followed by the checked label;
        // with the switch hidden it is "Sync, " alone.
        title.setContentDescription(this.getTitle() + ", " + (this.mIsShowSwitch ? isChecked : ""));
        View switchWidget = holder.findViewById(android.R.id.switch_widget);
        if (switchWidget != null) {
            // With the tooltip cleared, a long press on the switch shows no popup.
            switchWidget.setContentDescription(this.getTitle());
            TooltipCompat.setTooltipText(switchWidget, null);
        }
        View drawerWidget = holder.findViewById(2131364233);
        if (drawerWidget != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) drawerWidget.getLayoutParams();
            // Forces the width of the item at this id to a dimension resource, overriding its
            // layout width.
            layoutParams.width = getContext().getResources().getDimensionPixelOffset(2131168491);
            drawerWidget.setLayoutParams(layoutParams);
        }
        // Disabled rows are drawn at 40% opacity.
        holder.itemView.setAlpha(this.isEnabled() ? 1.0f : 0.4f);
        super.onBindViewHolder(holder);
    }

    public final void updateSwitchState() {
        if (this.mWidgetFrame != null) {
            BooleanLogUtils.appendBooleanLog("DividerSwitchPreference", new StringBuilder("mIsShowSwitch "), this.mIsShowSwitch);
            this.mWidgetFrame.setVisibility(this.mIsShowSwitch ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Before the first bind the frame is null, so the value is only stored and takes effect in
     * onBindViewHolder.
     */
    public final void setShowSwitch(boolean showSwitch) {
        this.mIsShowSwitch = showSwitch;
        updateSwitchState();
    }

    public final void init(Context context) {
        if (CommonUiUtils.useCustomLayout(context)) {
            this.setLayoutResource(2131560197);
        } else {
            this.setLayoutResource(2131560196);
        }
    }

    public DividerSwitchPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        this.init(context);
    }

    public DividerSwitchPreference(Context context) {
        super(context, null);
        this.init(context);
    }

    public DividerSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }


    public DividerSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        // This form passes 0 as the default style resource.
        super(context, attrs, defStyle, 0);
        this.init(context);
    }


}
