/*
 * Consumer that sets a bottom navigation view's accessibility importance from a visibility flag
 * fixed at construction.
 */
package com.samsung.android.app.reminder.ui.list;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.function.Consumer;

public final class BottomNavAccessibilityConsumer implements Consumer {
    public final boolean visible;

    public BottomNavAccessibilityConsumer(boolean visible) {
        this.visible = visible;
    }

    /**
     * The argument must be a BottomNavigationView; anything else throws ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        ((BottomNavigationView) obj).setImportantForAccessibility(visible ? 1 : 4);
    }
}
