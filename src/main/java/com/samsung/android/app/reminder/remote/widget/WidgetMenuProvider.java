/*
 * Adds the done and cancel menu and routes its items: cancel finishes the settings, done saves
 * them, and any other id is left unconsumed.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import com.samsung.android.app.reminder.R;

public final class WidgetMenuProvider implements MenuProvider {
    public final WidgetSettingFragment fragment;

    public WidgetMenuProvider(WidgetSettingFragment widgetSettingFragment) {
        this.fragment = widgetSettingFragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_done_cancel, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        WidgetSettingFragment widgetSettingFragment = this.fragment;
        if (itemId == R.id.action_menu_cancel) {
            widgetSettingFragment.finishSettings();
            return true;
        }
        // Returning false for other ids leaves them to the rest of the menu handling.
        if (itemId != R.id.action_menu_done) {
            return false;
        }
        widgetSettingFragment.saveSettings();
        return true;
    }
}
