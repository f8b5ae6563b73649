/*
 * Menu click handler that finishes settings on the cancel item and saves on any other item. It
 * always reports the click as handled.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.view.MenuItem;

import com.samsung.android.app.reminder.R;

import app.menu.MenuItemClickHandler;

public final class WidgetMenuItemClickListener implements MenuItemClickHandler {
    public final WidgetSettingFragment fragment;

    public WidgetMenuItemClickListener(WidgetSettingFragment widgetSettingFragment) {
        this.fragment = widgetSettingFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        WidgetSettingFragment widgetSettingFragment = this.fragment;
        if (itemId == R.id.action_menu_cancel) {
            widgetSettingFragment.finishSettings();
        } else {
            widgetSettingFragment.saveSettings();
        }
        return true;
    }
}
