/*
 * Base activity for the settings screens. It picks the night-mode context while the base context
 * is attached, sets up the toolbar on request, and keeps the tablet backgrounds and floating
 * toolbar margins up to date. updateTabletLayout and updateTabletBackground run in onResume and in
 * onConfigurationChanged, so a rotation or window resize recomputes the margins from the new
 * width. Subclasses call setContentView before initExtendedToolBar, because the toolbar lookups
 * search the content view.
 */
package com.samsung.android.app.calendar.commonnotificationtype.activity;

import app.appsearch.util.HttpUtils;

import app.log2.DesktopModeUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils;

import app.device.ScreenUtil;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.app.calendar.commonnotificationtype.ResourceIds;
import com.samsung.android.app.calendar.commonnotificationtype.salog.activity.SaAbstractSettingsActivity;
import com.samsung.android.app.calendar.commonnotificationtype.utils.DisplayModeUtils;
import com.samsung.android.app.calendar.commonnotificationtype.utils.ToolBarUtils;

import androidx.appcompat.app.AppCompatDelegate;

public class AbstractSettingsActivity extends SaAbstractSettingsActivity {
    @Override
    public void attachBaseContext(Context context) {
        // In desktop mode the context is used unchanged and night mode follows the system. Otherwise a
        // context built from the ui mode flag is attached. Either way super is called exactly
        // once, before any resources are read.
        if (DesktopModeUtils.isDesktopModeOnAttach(context)) {
            super.attachBaseContext(context);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            // In this branch the ui mode flag is read from the incoming context and used to build
            // the context handed to super; the default night mode also comes from that same
            // incoming context.
            int uiFlag = DisplayModeUtils.getUiModeFlag(context);
            Context delegateContext = DisplayModeUtils.createNightModContext(context, uiFlag);
            super.attachBaseContext(delegateContext);
            AppCompatDelegate.setDefaultNightMode(DisplayModeUtils.getDelegateUiModeFlag(context));
        }
    }

    /**
     * Finds the toolbar, and the collapsing toolbar by a literal id, in the current content view.
     * It makes navigation go back and sets the collapsing title to the activity title; both
     * subclasses override this with extra steps.
     */
    public void initExtendedToolBar() {
        Toolbar toolbar = findViewById(ResourceIds.ViewIds.toolbar);
        ToolBarUtils.initToolBar(this, toolbar, this::onToolBarNavigationClick);
        CollapsingToolbarLayout collapsingToolBarLayout = findViewById(2131362346);
        ToolBarUtils.setCollapsingToolBarTitle(collapsingToolBarLayout, getTitle());
    }

    private void onToolBarNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Repeated in onConfigurationChanged, so its effect is applied again after each
        // configuration change.
        HttpUtils.applyOptional(this);
        ActivityUiUtils.INSTANCE.applyDefaultInsets(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HttpUtils.applyOptional(this);
        updateTabletLayout();
        updateTabletBackground();
    }

    /**
     * Stores the screen type in a field declared higher in the superclass chain; the subclasses
     * call this in onCreate.
     */
    public void setSettingActivityType(int settingActivityType) {
        mSettingActivityType = settingActivityType;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateTabletLayout();
        updateTabletBackground();
    }

    /**
     * When the content container exists, applies the same backgrounds as updateTabletBackground,
     * then centres the floating toolbar; each lookup is null-checked, so layouts without these
     * views are left alone.
     */
    private void updateTabletLayout() {
        FrameLayout contentView = findViewById(ResourceIds.ViewIds.fragment_extended_toolbar_content);
        if (contentView != null) {
            View childView = contentView.getChildAt(0);
            if (childView instanceof LinearLayout) {
                ((LinearLayout) childView).setBackgroundResource(2131100170);
            }
            contentView.setBackgroundResource(2131102505);
        }

        View layout = findViewById(ResourceIds.ViewIds.sesl_floating_toolbar_layout);
        Point p;
        // In multi-window mode the width comes from the default display's getSize; otherwise it
        // comes from the resources' display metrics.
        if (isInMultiWindowMode()) {
            Display d = getWindowManager().getDefaultDisplay();
            p = new Point();
            d.getSize(p);
        } else {
            p = new Point(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        }
        // Centers the floating toolbar horizontally
        int halfMargin = (p.x - ScreenUtil.computeUsableWidth(this)) / 2;
        // Example: a width of 2000 px and a usable width of 1600 px give 200 px on each side;
        // integer division drops an odd leftover pixel.
        if (layout != null) {
            ViewGroup.MarginLayoutParams p2 = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
            if (p2 != null) {
                p2.leftMargin = halfMargin;
                p2.rightMargin = halfMargin;
                // Setting the params again makes the view request a new layout, so the new margins
                // take effect.
                layout.setLayoutParams(p2);
            }
        }
    }

    /**
     * Returns early when the content container is absent; the child background is set only when
     * the first child is a LinearLayout.
     */
    private void updateTabletBackground() {
        FrameLayout contentView = findViewById(ResourceIds.ViewIds.fragment_extended_toolbar_content);
        if (contentView == null) {
            return;
        }
        View childView = contentView.getChildAt(0);
        if (childView instanceof LinearLayout) {
            ((LinearLayout) childView).setBackgroundResource(2131100170);
        }
        contentView.setBackgroundResource(2131102505);
    }
}
