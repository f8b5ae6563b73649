package com.samsung.android.app.reminder.ui.list;

import android.text.TextUtils;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.function.Consumer;

/**
 * Sets the menu item's title and content description to one of two strings, picked by the flag.
 */
public final class MenuTitleUpdater implements Consumer {
    public final BottomNavigationView navView;
    public final boolean useAlternateTitle;

    public MenuTitleUpdater(BottomNavigationView bottomNavigationView, boolean z) {
        this.navView = bottomNavigationView;
        this.useAlternateTitle = z;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        MenuItem menuItem = (MenuItem) obj;
        String string = this.navView.getResources().getString(this.useAlternateTitle ? 2131953877 : 2131953876);
        // Does nothing when the title already matches, so an item that is already correct is not
        // set again.
        if (!TextUtils.equals(string, menuItem.getTitle())) {
            menuItem.setTitle(string);
            menuItem.setContentDescription(string);
        }
    }
}
