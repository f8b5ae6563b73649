package com.samsung.android.app.reminder.ui.list;

import android.text.TextUtils;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.function.Consumer;

/**
 * Like MenuTitleUpdater, but it also sets the tooltip, using a different pair of strings.
 */
public final class MenuTitleTooltipUpdater implements Consumer {
    public final BottomNavigationView navView;
    public final boolean useAlternateTitle;

    public MenuTitleTooltipUpdater(BottomNavigationView bottomNavigationView, boolean z) {
        this.navView = bottomNavigationView;
        this.useAlternateTitle = z;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        MenuItem menuItem = (MenuItem) obj;
        String string = this.navView.getResources().getString(this.useAlternateTitle ? 2131953624 : 2131953623);
        // Does nothing when the title is unchanged; the title, description and tooltip are updated
        // together.
        if (!TextUtils.equals(string, menuItem.getTitle())) {
            menuItem.setTitle(string);
            menuItem.setContentDescription(string);
            menuItem.setTooltipText(string);
        }
    }
}
